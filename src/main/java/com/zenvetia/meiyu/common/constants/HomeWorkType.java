/*
 * Homework kind codes: 0 for ordinary homework, 1 for weekly.
 */
package com.zenvetia.meiyu.common.constants;

public class HomeWorkType {

    /**
     普通作业
     */
    public static final int GENERALHOMEWORK = 0;

    /**
     * 每周作业
     */
    public static final int WEEKHOMEWORK = 1;

}
