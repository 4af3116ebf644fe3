package com.zenvetia.meiyu.common.views;

import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;

/**
 * 闯关称号降级的提示：原称号 → 新称号。
 */
public class ChuangGuanDropLevelDialog {

    public static class Builder extends CustomDialog.Builder {
        public String pre_fame_name;
        public String curr_fame_name;

        public Builder(Context context) {
            super(context);
        }

        @Override
        protected void buildContent(LinearLayout card, CustomDialog dialog) {
            addText(card, "很遗憾，称号下降了", 20, Color.parseColor("#E53935"));
            addText(card, pre_fame_name + " → " + curr_fame_name, 16, Color.parseColor("#333333"));
        }
    }
}
