/*
 * Replaces AndroidCharts' pie slice (im.dacer.androidcharts, not served): a share and its colour.
 */
package im.dacer.androidcharts;

public class PieHelper {
    final float percent;
    final int color;

    public PieHelper(float percent, int color) {
        this.percent = percent;
        this.color = color;
    }
}
