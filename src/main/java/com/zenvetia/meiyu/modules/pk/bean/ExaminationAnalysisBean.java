/*
 * Five public strings, name, num, value, rate and color, with no logic.
 */
package com.zenvetia.meiyu.modules.pk.bean;

public class ExaminationAnalysisBean {
    public String name;
    public String num;
    public String value;
    public String rate;
    public String color;

}
