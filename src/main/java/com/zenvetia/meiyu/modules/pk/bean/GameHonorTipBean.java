/*
 * Holds two public strings, row_1 and row_2, with no logic.
 */
package com.zenvetia.meiyu.modules.pk.bean;

public class GameHonorTipBean {
    public String row_1;
    public String row_2;
}
