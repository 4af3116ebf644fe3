package com.zenvetia.meiyu.modules.ImageBrowse;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 浏览大图用的 ViewPager：多指缩放图片时 ViewPager 拦截触摸可能抛出 IllegalArgumentException
 * （pointerIndex out of range），这里吞掉该异常，不拦截这次触摸。
 */
public class InterceptTouchEventViewpager extends ViewPager {

    public InterceptTouchEventViewpager(Context context) {
        super(context);
    }

    public InterceptTouchEventViewpager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
