/*
 * Stand-in for MagicIndicator's IPagerIndicator (the app's module, not served): the mark drawn
 * over the titles of a {@link magicindicator.buildins.commonnavigator.CommonNavigator}, following
 * the pager. Implementations are Views laid over the titles (same coordinates).
 */
package magicindicator.buildins.commonnavigator.abs;

import android.view.View;

import java.util.List;

public interface IPagerIndicator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    /** The title views, in page order. */
    void onTitlesProvide(List<View> titles);
}
