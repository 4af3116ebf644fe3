/*
 * Stand-in for MagicIndicator's BadgeAnchor (the app's module, not served): what a
 * {@link BadgeRule} measures the badge's place from — the right end of the title's text, or the
 * title's vertical centre.
 */
package magicindicator.buildins.commonnavigator.titles.badge;

public enum BadgeAnchor {
    CONTENT_RIGHT,
    CENTER_Y
}
