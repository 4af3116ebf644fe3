package com.zenvetia.meiyu.common.views;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.utils.DisplayUtil;

/**
 * 自定义样式的对话框。Builder 是各个提示框（闯关结果、拼图成功、登录提示）的基类：
 * 内容画在白色圆角卡片上，create 每次按当前字段重建内容，但总是返回同一个对话框，
 * 所以 create().show() 之后再 create().dismiss() 关的是同一个。
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context, int theme) {
        super(context, theme);
    }

    public abstract static class Builder {
        protected final Context context;
        private CustomDialog dialog;

        protected Builder(Context context) {
            this.context = context;
        }

        /** 往卡片里放内容 */
        protected abstract void buildContent(LinearLayout card, CustomDialog dialog);

        /** 点对话框外面或返回键能否关闭 */
        protected boolean cancelable() {
            return false;
        }

        public CustomDialog create() {
            if (dialog == null) {
                dialog = new CustomDialog(context, R.style.Dialog);
            }
            LinearLayout card = new LinearLayout(context);
            card.setOrientation(LinearLayout.VERTICAL);
            card.setGravity(Gravity.CENTER_HORIZONTAL);
            int pad = dp(20);
            card.setPadding(pad, pad, pad, pad);
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(Color.WHITE);
            bg.setCornerRadius(dp(12));
            card.setBackground(bg);
            buildContent(card, dialog);
            dialog.setCancelable(cancelable());
            dialog.setContentView(card, new ViewGroup.LayoutParams(
                    Math.min(DisplayUtil.getWidthInPx(context) - dp(60), dp(360)), ViewGroup.LayoutParams.WRAP_CONTENT));
            return dialog;
        }

        public void dismiss() {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }

        protected int dp(float v) {
            return DisplayUtil.dp2px(context, v);
        }

        protected TextView addText(LinearLayout parent, CharSequence text, float sp, int color) {
            TextView tv = new TextView(context);
            tv.setText(text);
            tv.setTextSize(sp);
            tv.setTextColor(color);
            tv.setGravity(Gravity.CENTER);
            tv.setPadding(0, dp(4), 0, dp(4));
            parent.addView(tv, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return tv;
        }

        /** 底部一排按钮，primary 的按钮用主色 */
        protected LinearLayout addButtonRow(LinearLayout parent) {
            LinearLayout row = new LinearLayout(context);
            row.setGravity(Gravity.CENTER);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.topMargin = dp(16);
            parent.addView(row, lp);
            return row;
        }

        protected TextView addButton(LinearLayout row, String text, boolean primary, View.OnClickListener listener) {
            TextView button = new TextView(context);
            button.setText(text);
            button.setTextSize(15);
            button.setGravity(Gravity.CENTER);
            button.setTextColor(primary ? Color.WHITE : context.getResources().getColor(R.color.black_shallow));
            GradientDrawable bg = new GradientDrawable();
            bg.setCornerRadius(dp(20));
            bg.setColor(primary ? context.getResources().getColor(R.color.colorAccent) : Color.parseColor("#EEEEEE"));
            button.setBackground(bg);
            button.setPadding(dp(12), dp(10), dp(12), dp(10));
            button.setOnClickListener(listener);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
            lp.leftMargin = lp.rightMargin = dp(6);
            row.addView(button, lp);
            return button;
        }
    }
}
