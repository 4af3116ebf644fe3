package com.zenvetia.meiyu.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.zenvetia.meiyu.R;

/**
 * 复习进度条：0~100 的进度，在 60、80、100 处各有一枚金币，进度到了金币点亮（灰色变金色）。
 */
public class ReviewProgressRelativeLayout extends RelativeLayout {

    private static final int[] THRESHOLDS = {60, 80, 100};

    private final ProgressBar progressBar;
    public ImageView image_gold_60;
    public ImageView image_gold_80;
    public ImageView image_gold_100;
    private final ImageView[] golds;
    private final int goldSize;

    public ReviewProgressRelativeLayout(Context context) {
        this(context, null);
    }

    public ReviewProgressRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        goldSize = (int) (22 * context.getResources().getDisplayMetrics().density);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, goldSize / 3);
        lp.addRule(CENTER_VERTICAL);
        lp.rightMargin = goldSize / 2;
        addView(progressBar, lp);
        image_gold_60 = gold(context);
        image_gold_80 = gold(context);
        image_gold_100 = gold(context);
        golds = new ImageView[]{image_gold_60, image_gold_80, image_gold_100};
        setMinimumHeight(goldSize);
    }

    private ImageView gold(Context context) {
        ImageView image = new ImageView(context);
        image.setImageResource(R.mipmap.image_gold_gray);
        LayoutParams lp = new LayoutParams(goldSize, goldSize);
        lp.addRule(CENTER_VERTICAL);
        addView(image, lp);
        return image;
    }

    public void setProgress(int progress) {
        progressBar.setProgress(progress);
        for (int i = 0; i < golds.length; i++) {
            golds[i].setImageResource(progress >= THRESHOLDS[i] ? R.mipmap.image_gold : R.mipmap.image_gold_gray);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        int barWidth = progressBar.getWidth();
        for (int i = 0; i < golds.length; i++) {
            ImageView gold = golds[i];
            int left = progressBar.getLeft() + barWidth * THRESHOLDS[i] / 100 - goldSize / 2;
            gold.layout(left, gold.getTop(), left + goldSize, gold.getBottom());
        }
    }
}
