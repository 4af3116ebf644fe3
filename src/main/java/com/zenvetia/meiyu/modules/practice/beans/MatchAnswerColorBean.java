package com.zenvetia.meiyu.modules.practice.beans;

/**
 * 取色器（TestingActivity）和配色解析中的一个色块。color 为 ARGB 值；index 为颜色在色环上的序号
 * （paint_type 1），或在选项颜色中的位置（paint_type 2，此时 colors 为 rgb 字符串）。
 */
public class MatchAnswerColorBean {
    public int color;
    public String colors;
    public boolean isChoosed;
    public int index;
    public int paint_type;
    public int test_index;
    public int image_index;
    public int image_size;
}
