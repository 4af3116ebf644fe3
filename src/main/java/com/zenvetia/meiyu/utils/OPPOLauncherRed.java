package com.zenvetia.meiyu.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

/**
 * OPPO 桌面角标：调用角标提供者的 setAppBadgeCount。
 */
public class OPPOLauncherRed implements LauncherRedInterface {

    @Override
    public boolean setLauncherRedNum(int num, Context context) {
        try {
            Bundle extras = new Bundle();
            extras.putInt("app_badge_count", Math.max(num, 0));
            context.getContentResolver().call(Uri.parse("content://com.android.badge/badge"),
                    "setAppBadgeCount", null, extras);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
