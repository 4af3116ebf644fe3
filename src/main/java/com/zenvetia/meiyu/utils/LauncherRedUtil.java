package com.zenvetia.meiyu.utils;

import android.content.Context;

/**
 * 设置Launcher 上显示的未读消息数
 */

public class LauncherRedUtil {

    private static volatile LauncherRedUtil launcherRedUtil;
    private static volatile LauncherRedInterface launcherRedInterface;

    /**
     * Both checks run inside the same lock, so the instance is created at most once.
     */
    public static LauncherRedUtil getLauncherRedUtil() {

        synchronized (LauncherRedUtil.class) {
            if (launcherRedUtil == null) {
                synchronized (LauncherRedUtil.class) {
                    if (launcherRedUtil == null) {
                        launcherRedUtil = new LauncherRedUtil();
                    }
                }
            }
            return launcherRedUtil;
        }

    }


    /**
     * The handler is chosen on the first call and then cached. If no ROM matches, it stays null,
     * detection runs again on every call, and no badge is set.
     */
    public static void setLauncherRed(int num, Context context) {
        if (launcherRedInterface == null) {
            launcherRedInterface = getLauncherRedInterface(context);
        }

        if (launcherRedInterface != null) {
            launcherRedInterface.setLauncherRedNum(num, context);
        }
    }


    /**
     * Checks run in this order and the first match wins. Any other ROM returns null.
     */
    private static LauncherRedInterface getLauncherRedInterface(Context context) {
        LauncherRedInterface launcherRedInterface = null;

        if (TDevice.isEMUI(context)) {
            //华为
            launcherRedInterface = new HuaWeiLauncherRed();
        } else if (TDevice.isMIUI(context)) {
           //小米
            launcherRedInterface = new XiaoMiLauncherRed();

        } else if (Rom.isOppo()) {
            //OPPO
            launcherRedInterface = new OPPOLauncherRed();

        } else if (Rom.isVivo()) {
            // VIVO
            launcherRedInterface = new  VIVOLauncherRed();

        } else if (Rom.isSamsung()) {
         //三星
            launcherRedInterface = new SumsungLauncherRed();
        }

        return launcherRedInterface;

    }
}
