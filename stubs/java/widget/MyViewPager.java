/*
 * Replaces the app's widget.MyViewPager: an androidx ViewPager for pages of zoomable pictures, which ignores the
 * pointer-index errors that a zoom gesture on a page can raise in ViewPager's touch handling (the same pager as
 * MNImageBrowser's MNViewPager, whose handling it takes).
 */
package widget;

import android.content.Context;
import android.util.AttributeSet;

import com.maning.imagebrowserlibrary.view.MNViewPager;

public class MyViewPager extends MNViewPager {
    public MyViewPager(Context context) {
        super(context);
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
