package com.zenvetia.meiyu.utils;

import android.content.Context;

/**
 * Launcher 上显示红点，角标 接口
 */

public interface LauncherRedInterface {


    /**
     * 设置Launcher上的红点
     * @param num
     * @param context
     */
     boolean setLauncherRedNum(int num, Context context);

}
