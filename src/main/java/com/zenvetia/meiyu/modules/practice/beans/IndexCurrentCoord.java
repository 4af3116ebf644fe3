package com.zenvetia.meiyu.modules.practice.beans;

/**
 * The live left/top position of a puzzle piece.
 */
public class IndexCurrentCoord {
    private int currentL;
    private int currentT;

    public int getCurrentL() {
        return currentL;
    }

    public void setCurrentL(int currentL) {
        this.currentL = currentL;
    }

    public int getCurrentT() {
        return currentT;
    }

    public void setCurrentT(int currentT) {
        this.currentT = currentT;
    }
}
