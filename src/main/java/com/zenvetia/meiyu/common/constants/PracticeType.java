package com.zenvetia.meiyu.common.constants;

/**
 * 今日练习中练习类型
 */
public class PracticeType {
    /**
    无任何类型，作为默认值
     */
    public static final int TYPE_NONE  = 0;
    /**
     音乐
     */
    public static final int TYPE_MUSIC = 1;

    /**
     画画
     */
    public static final int TYPE_PAINTING = 2;

    /**
     全部
     */
    public static final int TYPE_ALL = 3;

}
