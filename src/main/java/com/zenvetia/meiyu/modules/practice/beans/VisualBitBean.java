package com.zenvetia.meiyu.modules.practice.beans;

/**
 * 存储视唱题用户点的位置
 */
public class VisualBitBean {

    /**
     * Every field is zero or false until a caller sets it.
     */
    public int time;  //时间戳
    public float x; //相对与中间X轴的偏移  用于绘制
    public boolean is_right = false; // 是否显示正确的线  用于绘制
    public boolean isShallow;
    public int type;//1 中线， 2 左线 ， 3  右线

    public float left_x;

    public float right_x;
}
