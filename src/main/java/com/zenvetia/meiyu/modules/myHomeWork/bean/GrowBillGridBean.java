package com.zenvetia.meiyu.modules.myHomeWork.bean;

/**
 * If either field is empty, GrowGridBillAdapter shows an empty string for it.
 */
public class GrowBillGridBean {

    /**
     * name : 恒心
     * content : 始终保持一贯的好习惯
     */

    public String name;
    public String content;
}
