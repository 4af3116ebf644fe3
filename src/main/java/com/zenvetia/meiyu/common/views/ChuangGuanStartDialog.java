package com.zenvetia.meiyu.common.views;

import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;

/**
 * 闯关开始的提示（页面显示一秒后关掉）。
 */
public class ChuangGuanStartDialog {

    public static class Builder extends CustomDialog.Builder {

        public Builder(Context context) {
            super(context);
        }

        @Override
        protected void buildContent(LinearLayout card, CustomDialog dialog) {
            addText(card, "闯关开始", 22, Color.parseColor("#3F8FD2"));
            addText(card, "加油！", 15, Color.parseColor("#666666"));
        }
    }
}
