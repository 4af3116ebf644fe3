package com.zenvetia.meiyu.common.views;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * 弹窗基类：载入 layoutId 为内容（mRootView），铺满宽度，可点外部关闭。
 * 子类在 setBackground 里决定背景（setBack 为半透明黑底）。
 */
public abstract class CustomPopupWindow extends PopupWindow {

    protected Context context;
    protected View mRootView;

    public CustomPopupWindow(Context context, int layoutId) {
        super(context);
        this.context = context;
        mRootView = LayoutInflater.from(context).inflate(layoutId, null);
        setContentView(mRootView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackground();
    }

    protected abstract void setBackground();

    /** 半透明黑底，遮住弹窗下面的页面 */
    protected void setBack() {
        setBackgroundDrawable(new ColorDrawable(0x80000000));
    }

    public void closePopupWindow() {
        if (isShowing()) {
            dismiss();
        }
    }
}
