/*
 * Stand-in for MagicIndicator's IPagerTitleView (the app's module, not served): one title of a
 * {@link magicindicator.buildins.commonnavigator.CommonNavigator}, told when its page is selected
 * and how far it is entered or left while the pager scrolls (percent 0..1). Implementations are
 * Views.
 */
package magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {

    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    void onLeave(int index, int totalCount, float leavePercent);

    void onEnter(int index, int totalCount, float enterPercent);
}
