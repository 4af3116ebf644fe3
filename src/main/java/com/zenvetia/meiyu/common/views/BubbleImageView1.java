package com.zenvetia.meiyu.common.views;

import android.content.Context;
import android.util.AttributeSet;

import com.zenvetia.meiyu.common.views.roundView.RoundAngelImageView;

/**
 * 聊天里的图片消息：图片裁成圆角气泡形状。
 */
public class BubbleImageView1 extends RoundAngelImageView {

    public BubbleImageView1(Context context) {
        this(context, null);
    }

    public BubbleImageView1(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = 10 * context.getResources().getDisplayMetrics().density;
        setScaleType(ScaleType.CENTER_CROP);
    }
}
