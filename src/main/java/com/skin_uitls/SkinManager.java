package com.skin_uitls;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.fenbevel.utils.MyLogUtil;
import com.zenvetia.meiyu.base.BaseApplication;

import java.io.File;

/**
 * Loads a skin: an APK file of resources (package com.oreo.feng.skinapp) whose drawables the game screens take
 * through SkinResourcess. A missing or unreadable file leaves the current skin.
 */
public class SkinManager {
    private static final String TAG = "SkinManager";
    private static final SkinManager INSTANCE = new SkinManager();

    public static SkinManager getInstance() {
        return INSTANCE;
    }

    public void loadSkin(String skinPath) {
        if (skinPath == null || !new File(skinPath).isFile()) {
            MyLogUtil.e(TAG, "loadSkin: 皮肤文件不存在 " + skinPath);
            return;
        }
        PackageManager pm = BaseApplication.getInstance().getPackageManager();
        PackageInfo info = pm.getPackageArchiveInfo(skinPath, 0);
        if (info == null || info.applicationInfo == null) {
            MyLogUtil.e(TAG, "loadSkin: 皮肤文件无法读取 " + skinPath);
            return;
        }
        ApplicationInfo app = info.applicationInfo;
        app.sourceDir = skinPath;
        app.publicSourceDir = skinPath;
        try {
            SkinResourcess.getInstance().setSkinResources(pm.getResourcesForApplication(app));
        } catch (PackageManager.NameNotFoundException e) {
            MyLogUtil.e(TAG, "loadSkin: " + e);
        }
    }
}
