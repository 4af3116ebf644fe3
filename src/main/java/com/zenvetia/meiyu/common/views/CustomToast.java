package com.zenvetia.meiyu.common.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.utils.DisplayUtil;

/**
 * 居中显示的圆角提示框。getToast 只建好不显示，调用方自己 show/cancel。
 */
public class CustomToast {

    /** 普通提示（深色底） */
    public static Toast getToast(Context context, String msg) {
        return build(context, msg, 0xCC333333, 0);
    }

    /** 操作成功的提示（绿色底） */
    public static void showRightToast(Context context, String msg) {
        build(context, msg, 0xE643A047, 0).show();
    }

    /** 成长值增加的提示（橙色底，带成长值图标） */
    public static void showGrowUpToast(Context context, String msg) {
        build(context, msg, 0xE6FB8C00, R.mipmap.img_growth_value).show();
    }

    static Toast build(Context context, String msg, int bgColor, int iconRes) {
        Context app = context.getApplicationContext();
        TextView view = new TextView(app);
        view.setText(msg);
        view.setTextColor(Color.WHITE);
        view.setTextSize(15);
        view.setGravity(Gravity.CENTER);
        int pad = DisplayUtil.dp2px(app, 14);
        view.setPadding(pad, pad / 2, pad, pad / 2);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(bgColor);
        bg.setCornerRadius(DisplayUtil.dp2px(app, 8));
        view.setBackground(bg);
        if (iconRes != 0) {
            view.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0);
            view.setCompoundDrawablePadding(pad / 2);
        }
        Toast toast = new Toast(app);
        toast.setView(view);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        return toast;
    }
}
