/*
 * Holds the float start and stop coordinates of one line segment, readable and writable either
 * directly through the public fields or through matching getters and setters that only assign.
 */
package com.zenvetia.meiyu.common.views.pitch;

/**
 * 您与中心音元素对应的线条信息
 *
 */

public class DrawGapLineBean {
    /**
     * The start and stop points are independent values, and nothing here checks their order, so
     * callers decide which end is which.
     */
    public float lineStartX;
    public float lineStopX;
    public float lineStartY;
    public float lineStopY;

    public float getLineStartX() {
        return lineStartX;
    }

    public void setLineStartX(float lineStartX) {
        this.lineStartX = lineStartX;
    }

    public float getLineStopX() {
        return lineStopX;
    }

    public void setLineStopX(float lineStopX) {
        this.lineStopX = lineStopX;
    }

    public float getLineStartY() {
        return lineStartY;
    }

    public void setLineStartY(float lineStartY) {
        this.lineStartY = lineStartY;
    }

    public float getLineStopY() {
        return lineStopY;
    }

    public void setLineStopY(float lineStopY) {
        this.lineStopY = lineStopY;
    }
}
