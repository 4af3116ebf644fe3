package com.zenvetia.meiyu.utils;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘。
 */
public class SoftInputUtil {

    /** 收起当前焦点控件弹出的软键盘。 */
    public static void hideSoftInput(InputMethodManager inputMethodManager, Activity activity) {
        if (inputMethodManager == null || activity == null) return;
        View focus = activity.getCurrentFocus();
        View target = focus != null ? focus : activity.getWindow().getDecorView();
        inputMethodManager.hideSoftInputFromWindow(target.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
