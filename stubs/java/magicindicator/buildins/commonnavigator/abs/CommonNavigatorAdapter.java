/*
 * Stand-in for MagicIndicator's CommonNavigatorAdapter (the app's module, not served): supplies a
 * {@link magicindicator.buildins.commonnavigator.CommonNavigator} with its titles and indicator.
 */
package magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

public abstract class CommonNavigatorAdapter {

    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);

    /** May be null: no indicator. */
    public abstract IPagerIndicator getIndicator(Context context);
}
