package com.zenvetia.meiyu.utils;

import android.os.Environment;

/**
 * 外部存储路径。
 */
public class SdCardUtil {

    /** 外部存储已挂载时返回其根目录，否则为 null。 */
    public static String getSDPath() {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return Environment.getExternalStorageDirectory().getAbsolutePath();
        }
        return null;
    }

    /** 应用文件的存放根目录：外部存储根目录，未挂载时为系统数据目录。 */
    public static String getNormalSDCardPath() {
        String path = getSDPath();
        return path != null ? path : Environment.getDataDirectory().getAbsolutePath();
    }
}
