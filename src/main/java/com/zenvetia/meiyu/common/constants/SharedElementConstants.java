package com.zenvetia.meiyu.common.constants;

/**
 * 共享元素的常量
 */
public class SharedElementConstants {
    /**
     * 图片控件
     */
    public static final String IMG_TRANSITION_NAME = "image";
    /**
     * 文字控件
     */
    public static final String TV_TRANSITION_NAME = "text";
    /**
     * 开始位置
     */
    public static final String EXTRA_START_POSITION = "extra_start_position";
    /**
     * 当前位置
     */
    public static final String EXTRA_CURRENT_POSITION = "extra_current_position";
}
