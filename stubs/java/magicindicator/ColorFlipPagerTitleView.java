/*
 * Stand-in for MagicIndicator's ColorFlipPagerTitleView (the app's module, not served): a
 * {@link SimplePagerTitleView} whose colour flips halfway through a swipe — to the selected colour
 * on the title being entered, back to normal on the one being left.
 */
package magicindicator;

import android.content.Context;

import magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class ColorFlipPagerTitleView extends SimplePagerTitleView {

    public ColorFlipPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent) {
        setTextColor(leavePercent >= 0.5f ? mNormalColor : mSelectedColor);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent) {
        setTextColor(enterPercent >= 0.5f ? mSelectedColor : mNormalColor);
    }
}
