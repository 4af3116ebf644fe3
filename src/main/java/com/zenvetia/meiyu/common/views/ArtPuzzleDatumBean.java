package com.zenvetia.meiyu.common.views;

/**
 * ArtPuzzleLayout 拼图板上的一个格子：序号、左上角和中心点，以及占据它的拼块
 * （occupyIndex，1 起的拼块号；空格与预先放好的拼块为 -1）。
 */
public class ArtPuzzleDatumBean {
    private int index;
    private int center_x;
    private int center_y;
    private int top;
    private int left;
    private boolean occupy;
    private int occupyIndex = -1;

    public void setIndex(int index) {
        this.index = index;
    }

    public int getCenter_x() {
        return center_x;
    }

    public void setCenter_x(int center_x) {
        this.center_x = center_x;
    }

    public int getCenter_y() {
        return center_y;
    }

    public void setCenter_y(int center_y) {
        this.center_y = center_y;
    }

    public int getTop() {
        return top;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public int getLeft() {
        return left;
    }

    public void setLeft(int left) {
        this.left = left;
    }

    public boolean isOccupy() {
        return occupy;
    }

    public void setOccupy(boolean occupy) {
        this.occupy = occupy;
    }

    public int getOccupyIndex() {
        return occupyIndex;
    }

    public void setOccupyIndex(int occupyIndex) {
        this.occupyIndex = occupyIndex;
    }
}
