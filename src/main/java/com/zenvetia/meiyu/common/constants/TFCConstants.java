package com.zenvetia.meiyu.common.constants;

/**
 * 创建TFC考试按钮的三个状态：可以开始考试、不可开始考试、开始考试
 */
public class TFCConstants {
    /**
     * 可以开始考试
     */
    public static final int START_ENABLED = 0;

    /**
     * 不可开始考试
     */
    public static final int START_UNENABLED = START_ENABLED + 1;

    /**
     *开始考试
     */
    public static final int START_EXAM = START_UNENABLED + 1;
}
