package com.zenvetia.meiyu.utils;

import java.io.File;
import java.math.BigDecimal;

/**
 * 缓存大小统计与清理。
 */
public class DataCleanManager {

    public static long getFolderSize(File file) {
        if (file == null || !file.exists()) return 0;
        if (file.isFile()) return file.length();
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /** 文件或目录的总大小，格式如 "0KB"、"12.5KB"、"3.2MB"、"1.05GB"。 */
    public static String getCacheSize(File file) {
        return getFormatSize(getFolderSize(file));
    }

    public static String getFormatSize(double size) {
        double kb = size / 1024;
        if (kb < 1) return "0KB";
        double mb = kb / 1024;
        if (mb < 1) return new BigDecimal(kb).setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString() + "KB";
        double gb = mb / 1024;
        if (gb < 1) return new BigDecimal(mb).setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString() + "MB";
        return new BigDecimal(gb).setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString() + "GB";
    }

    /** 删除目录下的全部文件；deleteThisPath 为 true 时连目录本身一起删除。 */
    public static void deleteFolderFile(String filePath, boolean deleteThisPath) {
        if (filePath == null || filePath.isEmpty()) return;
        File file = new File(filePath);
        if (!file.exists()) return;
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteFolderFile(child.getAbsolutePath(), true);
                }
            }
        }
        if (deleteThisPath || file.isFile()) {
            file.delete();
        }
    }
}
