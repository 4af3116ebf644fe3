package com.zenvetia.meiyu.common.utils;

import java.io.File;

/**
 * 文件大小，单位：SIZETYPE_B 1 字节，SIZETYPE_KB 2，SIZETYPE_MB 3，SIZETYPE_GB 4。
 */
public class FileSizeUtil {

    public static final int SIZETYPE_B = 1;
    public static final int SIZETYPE_KB = 2;
    public static final int SIZETYPE_MB = 3;
    public static final int SIZETYPE_GB = 4;

    /** 文件或目录（含子目录）的大小，按 sizeType 换算；不存在时为 0。 */
    public static double getFileOrFilesSize(String filePath, int sizeType) {
        return filePath == null ? 0 : FormetFileSize(sizeOf(new File(filePath)), sizeType);
    }

    private static long sizeOf(File file) {
        if (!file.exists()) return 0;
        if (file.isFile()) return file.length();
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    /** 字节数换算为指定单位，保留两位小数：1572864 字节、SIZETYPE_MB → 1.5。 */
    public static double FormetFileSize(long fileS, int sizeType) {
        double value;
        switch (sizeType) {
            case SIZETYPE_KB: value = fileS / 1024.0; break;
            case SIZETYPE_MB: value = fileS / 1048576.0; break;
            case SIZETYPE_GB: value = fileS / 1073741824.0; break;
            default: value = fileS; break;
        }
        return Math.round(value * 100) / 100.0;
    }
}
