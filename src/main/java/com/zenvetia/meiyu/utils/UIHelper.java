package com.zenvetia.meiyu.utils;

import android.content.Context;
import android.widget.ImageView;

import com.zenvetia.meiyu.AppContext;
import com.zenvetia.meiyu.modules.login.beans.LoginInfo;

/**
 * 界面小工具。
 */
public class UIHelper {

    public static void showToast(Context context, String msg) {
        if (context == null) return;
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /** 显示当前登录学生的头像，没有头像时按性别显示默认图。 */
    public static void updatePhoto(Context context, ImageView photo) {
        AppContext app = AppContext.getInstance();
        LoginInfo info = app == null ? null : app.getLoginInfoFromDb();
        ImageLoaderUtils.dealPhoto(context, info, photo);
    }
}
