package com.zenvetia.meiyu.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/**
 * 华为桌面角标：调用桌面的 change_badge 接口。
 */
public class HuaWeiLauncherRed implements LauncherRedInterface {

    /** 本应用的启动 Activity，没有时为 null。 */
    static ComponentName launcher(Context context) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        return intent == null ? null : intent.getComponent();
    }

    @Override
    public boolean setLauncherRedNum(int num, Context context) {
        ComponentName launcher = launcher(context);
        if (launcher == null) return false;
        try {
            Bundle extra = new Bundle();
            extra.putString("package", context.getPackageName());
            extra.putString("class", launcher.getClassName());
            extra.putInt("badgenumber", Math.max(num, 0));
            context.getContentResolver().call(Uri.parse("content://com.huawei.android.launcher.settings/badge/"),
                    "change_badge", null, extra);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
