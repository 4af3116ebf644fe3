package com.zenvetia.meiyu.common.views;

import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;

/**
 * 闯关失败：称号和星星、准确率，按钮 “退出”（which 2）和 “再来一次”（which 1）。
 */
public class ChuangGuanFailureDialog {

    public static class Builder extends ChuangGuanSuccessDialog.ResultBuilder {

        public Builder(Context context) {
            super(context);
        }

        @Override
        protected void buildContent(LinearLayout card, CustomDialog dialog) {
            addText(card, "闯关失败", 20, Color.parseColor("#E53935"));
            addResult(card);
            LinearLayout row = addButtonRow(card);
            addButton(row, "退出", false, click(dialog, 2));
            addButton(row, "再来一次（体力-" + power + "）", true, click(dialog, 1));
        }
    }
}
