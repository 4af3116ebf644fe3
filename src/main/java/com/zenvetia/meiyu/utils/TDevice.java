package com.zenvetia.meiyu.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.zenvetia.meiyu.base.BaseApplication;

/**
 * 设备信息：屏幕尺寸、版本号、机型与厂商系统。
 */
public class TDevice {

    private static Context context() {
        return BaseApplication.getInstance();
    }

    private static Resources resources() {
        Context c = context();
        return c == null ? Resources.getSystem() : c.getResources();
    }

    public static int getScreenWidth() {
        return resources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return resources().getDisplayMetrics().heightPixels;
    }

    public static int getStatusBarHeight() {
        Resources res = resources();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    public static int getStatusBarHeight(Context context) {
        return DisplayUtil.getStatusHeight(context);
    }

    private static PackageInfo packageInfo() {
        Context c = context();
        if (c == null) return null;
        try {
            return c.getPackageManager().getPackageInfo(c.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getVersionName() {
        PackageInfo info = packageInfo();
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static int getVersionCode() {
        PackageInfo info = packageInfo();
        return info == null ? 0 : info.versionCode;
    }

    /** 机型与系统版本，如 "Pixel 5 Android 13"。 */
    public static String getSDK() {
        return Build.MODEL + " Android " + Build.VERSION.RELEASE;
    }

    /** 设备标识：取系统的 ANDROID_ID（新系统不再允许读 IMEI）。 */
    public static String getIMEI() {
        Context c = context();
        String id = c == null ? null : Settings.Secure.getString(c.getContentResolver(), Settings.Secure.ANDROID_ID);
        return TextUtils.isEmpty(id) ? Build.SERIAL : id;
    }

    public static boolean isEMUI(Context context) {
        return !TextUtils.isEmpty(Rom.getSystemProperty("ro.build.version.emui"));
    }

    public static boolean isMIUI(Context context) {
        return !TextUtils.isEmpty(Rom.getSystemProperty("ro.miui.ui.version.name"));
    }
}
