package com.zenvetia.meiyu.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.ViewGroup;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片保存、缩略图和截图。
 */
public class ImageUtils {

    /** 按扩展名选择格式写入 filePath（目录不存在时创建）。 */
    public static void saveBackgroundImage(Context context, String filePath, Bitmap bitmap, int quality) throws IOException {
        if (bitmap == null) {
            throw new IOException("没有图片可保存");
        }
        File file = new File(filePath);
        File dir = file.getParentFile();
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            throw new IOException("无法创建目录 " + dir);
        }
        Bitmap.CompressFormat format = filePath.toLowerCase().endsWith(".png")
                ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(format, quality, out);
            out.flush();
        }
        if (context != null) {
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        }
    }

    /** 保存图片，完成后给 handler 发空消息（what 为 0），由 handler 所在线程继续分享等操作。 */
    public static void saveImageToSD(Context context, String filePath, Bitmap bitmap, int quality, Handler handler) throws IOException {
        saveBackgroundImage(context, filePath, bitmap, quality);
        if (handler != null) {
            handler.sendEmptyMessage(0);
        }
    }

    public static Drawable bitmapToDrawable(Bitmap bitmap) {
        return new BitmapDrawable(null, bitmap);
    }

    /** 把滚动视图的全部内容（不只可见部分）画成一张图，白色底。 */
    public static Bitmap getScrollViewBitmap(ViewGroup scrollView) {
        int height = 0;
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            height += scrollView.getChildAt(i).getHeight();
        }
        int width = Math.max(scrollView.getWidth(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, Math.max(height, 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        int y = 0;
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            canvas.save();
            canvas.translate(0, y);
            scrollView.getChildAt(i).draw(canvas);
            canvas.restore();
            y += scrollView.getChildAt(i).getHeight();
        }
        return bitmap;
    }

    /** 生成缩略图：长边不超过 square 像素，JPEG 质量 quality。 */
    public static void createImageThumbnail(Context context, String largeImagePath, String thumbfilePath,
                                            int square, int quality) throws IOException {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(largeImagePath, opts);
        int longSide = Math.max(opts.outWidth, opts.outHeight);
        if (longSide <= 0) {
            throw new IOException("无法读取图片 " + largeImagePath);
        }
        int sample = 1;
        while (longSide / (sample * 2) >= square) {
            sample *= 2;
        }
        opts = new BitmapFactory.Options();
        opts.inSampleSize = sample;
        Bitmap src = BitmapFactory.decodeFile(largeImagePath, opts);
        if (src == null) {
            throw new IOException("无法读取图片 " + largeImagePath);
        }
        float scale = Math.min(1f, (float) square / Math.max(src.getWidth(), src.getHeight()));
        Bitmap thumb = scale < 1f ? Bitmap.createScaledBitmap(src,
                Math.max(1, Math.round(src.getWidth() * scale)), Math.max(1, Math.round(src.getHeight() * scale)), true) : src;
        saveBackgroundImage(null, thumbfilePath, thumb, quality);
    }

    /** 相册返回的 Uri 对应的文件路径；file: 开头的直接取路径。 */
    public static String getImagePath(Uri uri, Activity context) {
        if (uri == null) return null;
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String[] projection = {MediaStore.Images.Media.DATA};
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                if (index >= 0) {
                    return cursor.getString(index);
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        return MediaUtility.getPath(context, uri);
    }
}
