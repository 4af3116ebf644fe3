package com.zenvetia.meiyu.common.views;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvetia.meiyu.common.constants.G;

import java.io.File;

/**
 * 闯关成功：称号图标和星星、准确率、获得的金币，按钮 “退出”（which 2）和 “下一关”（which 1）。
 */
public class ChuangGuanSuccessDialog {

    public static class Builder extends ResultBuilder {
        public int gold;
        public int max_level;
        public int sort;
        /** 金币数没变时不显示金币一行 */
        public boolean isGone;
        private TextView nextButton;

        public Builder(Context context) {
            super(context);
        }

        @Override
        protected void buildContent(LinearLayout card, CustomDialog dialog) {
            addText(card, "闯关成功", 20, Color.parseColor("#43A047"));
            addResult(card);
            if (!isGone) {
                addText(card, "金币 +" + gold, 15, Color.parseColor("#FB8C00"));
            }
            LinearLayout row = addButtonRow(card);
            addButton(row, "退出", false, click(dialog, 2));
            nextButton = addButton(row, sort > max_level ? "已是最后一关" : "下一关（体力-" + power + "）", true, click(dialog, 1));
        }

        /** 正在进入下一关：按钮闪烁且不能再点 */
        public void startAnimation() {
            if (nextButton == null) {
                return;
            }
            nextButton.setEnabled(false);
            nextButton.setText("请稍等…");
            AlphaAnimation blink = new AlphaAnimation(1f, 0.4f);
            blink.setDuration(500);
            blink.setRepeatMode(Animation.REVERSE);
            blink.setRepeatCount(Animation.INFINITE);
            nextButton.startAnimation(blink);
        }
    }

    /** 闯关成功和失败共有的内容：称号、星星、准确率 */
    abstract static class ResultBuilder extends CustomDialog.Builder {
        public int power;
        public int honorType;
        public String honorCode;
        public boolean isShowPass;
        public int pass_accuracy;
        public int accuracy;
        public float starNum;
        private DialogInterface.OnClickListener listener;

        ResultBuilder(Context context) {
            super(context);
        }

        public ResultBuilder setTakePhotoClickListener(DialogInterface.OnClickListener listener) {
            this.listener = listener;
            return this;
        }

        protected View.OnClickListener click(final CustomDialog dialog, final int which) {
            return new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClick(dialog, which);
                    }
                }
            };
        }

        protected void addResult(LinearLayout card) {
            File icon = new File(G.APP_ZIP + "cg/" + honorCode + "_2x.png");
            if (honorCode != null && icon.exists()) {
                ImageView image = new ImageView(context);
                image.setImageBitmap(BitmapFactory.decodeFile(icon.getAbsolutePath()));
                card.addView(image, new LinearLayout.LayoutParams(dp(72), dp(72)));
            }
            ChuangguanStarLayout stars = new ChuangguanStarLayout(context);
            stars.setStarNum(starNum);
            card.addView(stars);
            if (isShowPass) {
                addText(card, "我的准确率 " + accuracy + "%，通过要求 " + pass_accuracy + "%", 14,
                        Color.parseColor("#666666"));
            }
        }
    }
}
