/*
 * Holds a top and a left int position; the fields are public, and the getters and setters read and
 * write those same two fields.
 */
package com.zenvetia.meiyu.modules.pk.bean;

public class ImageCorrectLoaction {
    public int topLoaction;
    public int leftLoaction;

    public int getTopLoaction() {
        return topLoaction;
    }

    public void setTopLoaction(int topLoaction) {
        this.topLoaction = topLoaction;
    }

    public int getLeftLoaction() {
        return leftLoaction;
    }

    public void setLeftLoaction(int leftLoaction) {
        this.leftLoaction = leftLoaction;
    }
}
