package com.zenvetia.meiyu.modules.practice.beans;

/**
 * 图片排序网格的一格：左上角（absoluteX/Y）、序号角标的位置（rightX/Y），以及是否已有角标。
 */
public class ArtSortDatumBean {
    public int absoluteX;
    public int absoluteY;
    public int rightX;
    public int rightY;
    public boolean isOccupy;
    public int occupyIndex;

    public int getRightX() {
        return rightX;
    }

    public int getRightY() {
        return rightY;
    }

    public void setOccupy(boolean occupy) {
        isOccupy = occupy;
    }

    public void setOccupyIndex(int occupyIndex) {
        this.occupyIndex = occupyIndex;
    }
}
