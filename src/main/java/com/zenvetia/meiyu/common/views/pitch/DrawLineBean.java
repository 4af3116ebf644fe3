/*
 * Holds one horizontal line as integer start and end X positions that share a single float Y,
 * exposed as public fields and through plain getters and setters.
 */
package com.zenvetia.meiyu.common.views.pitch;

/**
 * 绘制线条属性bean
 *
 */

public class DrawLineBean {
    public int lineStartX;
    public int lineEndX;
    public float lineY;

    public int getLineStartX() {
        return lineStartX;
    }

    public void setLineStartX(int lineStartX) {
        this.lineStartX = lineStartX;
    }

    public int getLineEndX() {
        return lineEndX;
    }

    public void setLineEndX(int lineEndX) {
        this.lineEndX = lineEndX;
    }

    public float getLineY() {
        return lineY;
    }

    public void setLineY(float lineY) {
        this.lineY = lineY;
    }
}
