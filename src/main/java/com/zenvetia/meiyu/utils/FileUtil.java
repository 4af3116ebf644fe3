package com.zenvetia.meiyu.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.zenvetia.meiyu.common.constants.G;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 本地图片文件：拼图原图、成长档案保存的图片。
 */
public class FileUtil {

    /** 拼图游戏的原图目录 */
    public static final String PUZZLE_DIR = G.APPIMAGE + "puzzle/";
    /** 成长档案中保存的图片目录 */
    public static final String ARCHIVE_DIR = G.STORAGEPATH + "archive/";

    public static String getFileName(String path) {
        if (path == null) return "";
        int i = path.lastIndexOf('/');
        return i >= 0 ? path.substring(i + 1) : path;
    }

    private static boolean write(Bitmap bitmap, File file) {
        if (bitmap == null) return false;
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) dir.mkdirs();
        Bitmap.CompressFormat format = file.getName().toLowerCase().endsWith(".png")
                ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        try (FileOutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(format, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            file.delete();
            return false;
        }
    }

    public static boolean puzzleBitMapExist(String fileName) {
        return new File(PUZZLE_DIR + fileName).exists();
    }

    public static boolean writeBitMap(Bitmap bitmap, String fileName) {
        return write(bitmap, new File(PUZZLE_DIR + fileName));
    }

    /** 读出 writeBitMap 保存的拼图原图，没有时为 null。 */
    public static Bitmap getBitMap(String fileName) {
        File file = new File(PUZZLE_DIR + fileName);
        return file.exists() ? BitmapFactory.decodeFile(file.getAbsolutePath()) : null;
    }

    public static boolean archiveBitMapExist(String fileName) {
        return new File(ARCHIVE_DIR + fileName).exists();
    }

    /** 保存到档案图片目录，并通知媒体库，让相册里能看到。 */
    public static boolean writeArchiveBitMap(Context context, Bitmap bitmap, String fileName) {
        File file = new File(ARCHIVE_DIR + fileName);
        boolean ok = write(bitmap, file);
        if (ok && context != null) {
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        }
        return ok;
    }

    public static boolean delArchiveBitMapExist(String fileName) {
        File file = new File(ARCHIVE_DIR + fileName);
        return !file.exists() || file.delete();
    }
}
