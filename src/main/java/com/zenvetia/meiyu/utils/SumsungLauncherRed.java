package com.zenvetia.meiyu.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * 三星桌面角标：发送 BADGE_COUNT_UPDATE 广播。
 */
public class SumsungLauncherRed implements LauncherRedInterface {

    @Override
    public boolean setLauncherRedNum(int num, Context context) {
        ComponentName launcher = HuaWeiLauncherRed.launcher(context);
        if (launcher == null) return false;
        try {
            Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
            intent.putExtra("badge_count", Math.max(num, 0));
            intent.putExtra("badge_count_package_name", context.getPackageName());
            intent.putExtra("badge_count_class_name", launcher.getClassName());
            context.sendBroadcast(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
