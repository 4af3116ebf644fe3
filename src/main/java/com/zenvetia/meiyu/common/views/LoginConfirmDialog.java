package com.zenvetia.meiyu.common.views;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 登录页的提示框：一段消息和一个 “确定” 按钮（回调 which 为 BUTTON_POSITIVE）。
 */
public class LoginConfirmDialog {

    public static class Builder extends CustomDialog.Builder {
        private String message;
        private DialogInterface.OnClickListener positiveListener;

        public Builder(Context context) {
            super(context);
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveButton(DialogInterface.OnClickListener listener) {
            this.positiveListener = listener;
            return this;
        }

        @Override
        protected boolean cancelable() {
            return true;
        }

        @Override
        protected void buildContent(LinearLayout card, final CustomDialog dialog) {
            addText(card, "提示", 18, Color.parseColor("#333333"));
            addText(card, message, 15, Color.parseColor("#666666"));
            addButton(addButtonRow(card), "确定", true, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (positiveListener != null) {
                        positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
        }
    }
}
