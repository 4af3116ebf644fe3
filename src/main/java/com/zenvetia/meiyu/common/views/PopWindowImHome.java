package com.zenvetia.meiyu.common.views;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.PopupWindow;

/**
 * 消息页右上角 “发起讨论 / 添加好友” 的小弹窗：内容由页面给出，点外面关闭。
 * animationStyle 为 0 时用系统默认动画。
 */
public class PopWindowImHome extends PopupWindow {

    public PopWindowImHome(Context context, View contentView, int width, int height, int animationStyle) {
        super(contentView, width, height, true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        if (animationStyle != 0) {
            setAnimationStyle(animationStyle);
        }
    }
}
