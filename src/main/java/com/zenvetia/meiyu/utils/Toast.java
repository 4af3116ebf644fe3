package com.zenvetia.meiyu.utils;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 应用自己的提示框：makeText 为普通提示，makeTextError 为红底的错误提示。
 */
public class Toast {

    public static final int LENGTH_SHORT = android.widget.Toast.LENGTH_SHORT;
    public static final int LENGTH_LONG = android.widget.Toast.LENGTH_LONG;

    private final android.widget.Toast toast;

    private Toast(android.widget.Toast toast) {
        this.toast = toast;
    }

    public static Toast makeText(Context context, CharSequence text, int duration) {
        return new Toast(android.widget.Toast.makeText(context.getApplicationContext(), text, duration));
    }

    public static Toast makeText(Context context, int resId, int duration) {
        return makeText(context, context.getText(resId), duration);
    }

    public static Toast makeTextError(Context context, CharSequence text, int duration) {
        Context app = context.getApplicationContext();
        TextView view = new TextView(app);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(0xE6E64A19);
        int pad = DisplayUtil.dp2px(app, 12);
        view.setPadding(pad, pad / 2, pad, pad / 2);
        android.widget.Toast t = new android.widget.Toast(app);
        t.setView(view);
        t.setDuration(duration);
        t.setGravity(Gravity.CENTER, 0, 0);
        return new Toast(t);
    }

    public static Toast makeTextError(Context context, int resId, int duration) {
        return makeTextError(context, context.getText(resId), duration);
    }

    public void show() {
        toast.show();
    }

    public void cancel() {
        toast.cancel();
    }
}
