package com.zenvetia.meiyu.common.views.TagFlow;

import android.content.Context;
import android.util.AttributeSet;

import com.zenvetia.meiyu.common.views.FlowLayout;

/**
 * 标签流式布局的基类，排列规则同 FlowLayout。
 */
public class FlowLayout1 extends FlowLayout {

    public FlowLayout1(Context context) {
        super(context);
    }

    public FlowLayout1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
