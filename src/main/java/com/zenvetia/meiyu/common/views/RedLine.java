package com.zenvetia.meiyu.common.views;

/**
 * 拖线题的一条线：起止点（画布坐标），判定用的放宽范围 j*，拖动前的位置 old*。
 * type 1 水平移动，2 垂直移动，3 任意移动（只有起点）。
 */
public class RedLine {
    public float startX;
    public float startY;
    public float stopX;
    public float stopY;

    public float jStartX;
    public float jStopX;
    public float jStartY;
    public float jStopY;

    public float oldstartX;
    public float oldstartY;
    public float oldstopX;
    public float oldstopY;

    public int type;
}
