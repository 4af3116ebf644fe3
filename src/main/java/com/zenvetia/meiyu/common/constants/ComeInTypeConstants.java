package com.zenvetia.meiyu.common.constants;

/**
 * Activity、Fragment之间接收、传递类型参数的常量
 */
public class ComeInTypeConstants {

    /**
     练习
     */
    public static final int PRACTICE = 1;

    /**
     测评
     */
    public static final int SIMULATION = 2;

    /**
     试卷分析错题库
     */
    public static final int ERRORLIBRARY = 3;

    /**
     为你推荐 收藏板块
     */
    public static final int COLLECTION = 4;

    /**
     演奏
     */
    public static final int PERFORMANCE = 5;

    /**基础学习板块
     */
    public static final int PRIMARY = 6;

    /**
     课堂提交的作业或者测评
     */
    public static final int HOMEWORKING = 7;

    /**回顾板块
     */
    public static final int REVIEW = 8;

    /**
     删除错题库时的类型
     */
    public static final int DEL_ERROR = 9;

    /**
     电子书阅读
     */
    public static final int E_BOOK = 10;

    /**
     电子书练习
     */
    public static final int E_BOOK_PRACTICE = 11;

    /**
     * 错题库练习
     */
    public static final int ERROR_LIBRARY_PRACTICE = 12;

}
