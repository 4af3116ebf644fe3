/*
 * Stand-in for MagicIndicator's BadgeRule (the app's module, not served): where a badge sits on
 * one axis — an anchor of the title plus an offset in pixels.
 */
package magicindicator.buildins.commonnavigator.titles.badge;

public class BadgeRule {

    private final BadgeAnchor anchor;
    private final int offset;

    public BadgeRule(BadgeAnchor anchor, int offset) {
        this.anchor = anchor;
        this.offset = offset;
    }

    public BadgeAnchor getAnchor() {
        return anchor;
    }

    public int getOffset() {
        return offset;
    }
}
