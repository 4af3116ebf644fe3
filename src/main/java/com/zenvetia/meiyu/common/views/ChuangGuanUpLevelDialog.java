package com.zenvetia.meiyu.common.views;

import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;

/**
 * 闯关称号升级的提示：原称号 → 新称号。
 */
public class ChuangGuanUpLevelDialog {

    public static class Builder extends CustomDialog.Builder {
        public String pre_fame_name;
        public String curr_fame_name;

        public Builder(Context context) {
            super(context);
        }

        @Override
        protected void buildContent(LinearLayout card, CustomDialog dialog) {
            addText(card, "恭喜升级", 20, Color.parseColor("#43A047"));
            addText(card, pre_fame_name + " → " + curr_fame_name, 16, Color.parseColor("#333333"));
        }
    }
}
