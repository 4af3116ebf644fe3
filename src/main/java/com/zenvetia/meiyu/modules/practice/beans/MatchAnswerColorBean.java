package com.zenvetia.meiyu.modules.practice.beans;

/**
 * A colour cell of the colour picker (TestingActivity) and of the match-colour analysis. color is
 * the ARGB value; index the colour's number on the ring (paint_type 1) or its position in the
 * option's colours (paint_type 2, colors then holds the rgb string).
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
