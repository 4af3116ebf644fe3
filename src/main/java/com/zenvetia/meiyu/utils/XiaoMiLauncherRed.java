package com.zenvetia.meiyu.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * 小米桌面角标：发送应用消息数更新广播。
 */
public class XiaoMiLauncherRed implements LauncherRedInterface {

    @Override
    public boolean setLauncherRedNum(int num, Context context) {
        ComponentName launcher = HuaWeiLauncherRed.launcher(context);
        if (launcher == null) return false;
        try {
            Intent intent = new Intent("android.intent.action.APPLICATION_MESSAGE_UPDATE");
            intent.putExtra("android.intent.extra.update_application_component_name",
                    context.getPackageName() + "/" + launcher.getClassName());
            intent.putExtra("android.intent.extra.update_application_message_text", num > 0 ? String.valueOf(num) : "");
            context.sendBroadcast(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
