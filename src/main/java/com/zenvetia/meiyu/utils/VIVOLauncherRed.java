package com.zenvetia.meiyu.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * vivo 桌面角标：发送通知数变更广播。
 */
public class VIVOLauncherRed implements LauncherRedInterface {

    @Override
    public boolean setLauncherRedNum(int num, Context context) {
        ComponentName launcher = HuaWeiLauncherRed.launcher(context);
        if (launcher == null) return false;
        try {
            Intent intent = new Intent("launcher.action.CHANGE_APPLICATION_NOTIFICATION_NUM");
            intent.putExtra("packageName", context.getPackageName());
            intent.putExtra("className", launcher.getClassName());
            intent.putExtra("notificationNum", Math.max(num, 0));
            context.sendBroadcast(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
