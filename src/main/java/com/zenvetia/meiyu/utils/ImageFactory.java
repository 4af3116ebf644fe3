package com.zenvetia.meiyu.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片压缩与按需采样读取。
 */
public class ImageFactory {

    /** 压缩完成时发给 handler 的消息（聊天服务的 COMPRESS_IMAGE_DONE）。 */
    public static final int COMPRESS_IMAGE_DONE = 2004;

    /** 逐步降低 JPEG 质量，直到不超过 maxSizeKb（最低质量 10），写入 outPath，完成后通知 handler。 */
    public static void compressAndGenImage(Bitmap image, String outPath, int maxSizeKb, Handler handler) throws IOException {
        if (image == null) {
            throw new IOException("没有图片可压缩");
        }
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        int quality = 100;
        image.compress(Bitmap.CompressFormat.JPEG, quality, os);
        while (os.size() / 1024 > maxSizeKb && quality > 10) {
            os.reset();
            quality -= 10;
            image.compress(Bitmap.CompressFormat.JPEG, quality, os);
        }
        File file = new File(outPath);
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) dir.mkdirs();
        try (FileOutputStream fos = new FileOutputStream(file)) {
            os.writeTo(fos);
        }
        if (handler != null) {
            handler.sendEmptyMessage(COMPRESS_IMAGE_DONE);
        }
    }

    /** 读本地图片，边长大于屏幕时按 2 的倍数缩小采样；文件不存在时为 null。 */
    public static Bitmap getBitmapWithSample(String path) {
        if (path == null || !new File(path).exists()) return null;
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, opts);
        android.util.DisplayMetrics dm = android.content.res.Resources.getSystem().getDisplayMetrics();
        int max = Math.max(dm.widthPixels, dm.heightPixels);
        int sample = 1;
        while (max > 0 && Math.max(opts.outWidth, opts.outHeight) / (sample * 2) >= max) {
            sample *= 2;
        }
        opts = new BitmapFactory.Options();
        opts.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, opts);
    }
}
