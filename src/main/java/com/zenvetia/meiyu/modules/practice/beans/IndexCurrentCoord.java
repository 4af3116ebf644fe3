package com.zenvetia.meiyu.modules.practice.beans;

/**
 * 拼块当前的 left/top 位置。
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
