package com.zenvetia.meiyu.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

/**
 * 可长按的图片，长按时回调 LongClickListener。
 */
public class LongClickImageView extends ImageView {

    public LongClickImageView(Context context) {
        super(context);
    }

    public LongClickImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLongClickListener(final LongClickListener listener) {
        setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                listener.longClick();
                return true;
            }
        });
    }

    public interface LongClickListener {
        void longClick();
    }
}
