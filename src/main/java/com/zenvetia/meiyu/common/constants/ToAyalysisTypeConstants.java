/*
 * Codes for the place an analysis view was opened from, chained upward from PRACTICE = 1000, so
 * the last, ERROR_PRACTICE_AYALYSIS, is 1009. Starting at 1000 means they do not overlap
 * ComeInTypeConstants' values 1 to 12.
 */
package com.zenvetia.meiyu.common.constants;

/**
 * 作业分析过程类型
 */
public class ToAyalysisTypeConstants {

    /**
     练习过程中跳转至分析
     */
    public static final int PRACTICE = 1000;

    /**
     * PERFORMANCE is 1001; inserting a constant mid-chain renumbers every later one.
     */
    public static final int PERFORMANCE = PRACTICE + 1;

    /**
     课中作业提交、课后作业中跳转至分析
     */
    public static final int HOMEWORK = PERFORMANCE + 1;

    /**
     测评过程中跳转至分析
     */
    public static final int SIMULATION = HOMEWORK + 1;

    /**
     练习页面中最近记录跳转至分析
     */
    public static final int RECORD_PRACTICE = SIMULATION + 1;

    /**
     测评页面中最近记录跳转至分析
     */
    public static final int RECORD_SIMULATION = RECORD_PRACTICE + 1;

    /**
     基础学习过程提交之后跳转至分析
     */
    public static final int PRIMARY = RECORD_SIMULATION + 1;

    /**
     课中作业最近记录页面跳转至分析
     */
    public static final int RECORD_HOMEWORK = PRIMARY +1;

    /**
     回顾学习过程提交之后跳转至分析
     */
    public static final int REVIEW = RECORD_HOMEWORK + 1;

    /**
     错题库练习过程中跳转至分析
     */
    public static final int ERROR_PRACTICE_AYALYSIS= REVIEW + 1;
}
