package com.zenvetia.meiyu.common.views;

/**
 * A slot of the ArtPuzzleLayout board: its index, top-left corner and centre, and which piece
 * fills it (occupyIndex, -1 for the piece placed in advance).
 */
public class ArtPuzzleDatumBean {
    private int index;
    private int center_x;
    private int center_y;
    private int top;
    private int left;
    private boolean occupy;
    private int occupyIndex;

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
