package com.zenvetia.meiyu.common.utils;

import android.content.Context;

import java.io.File;

/**
 * 视频处理用的目录。
 */
public class VideoUtil {

    /** 压缩、裁剪后的视频存放目录（应用外部文件目录下的 dirName，不可用时在内部文件目录），不存在时创建。 */
    public static String getTrimmedVideoDir(Context context, String dirName) {
        File base = context.getExternalFilesDir(null);
        if (base == null) {
            base = context.getFilesDir();
        }
        File dir = new File(base, dirName);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }
}
