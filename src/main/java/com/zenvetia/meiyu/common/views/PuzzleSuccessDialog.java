package com.zenvetia.meiyu.common.views;

import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;

/**
 * 拼图完成的提示（页面在上传成绩前关掉）。
 */
public class PuzzleSuccessDialog {

    public static class Builder extends CustomDialog.Builder {

        public Builder(Context context) {
            super(context);
        }

        @Override
        protected void buildContent(LinearLayout card, CustomDialog dialog) {
            addText(card, "拼图成功！", 22, Color.parseColor("#43A047"));
        }
    }
}
