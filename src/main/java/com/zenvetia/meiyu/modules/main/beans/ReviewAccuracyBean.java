package com.zenvetia.meiyu.modules.main.beans;

/**
 * The average review accuracy (percent) of one textbook unit.
 */
public class ReviewAccuracyBean {
    public int unit;
    public String avg_accuracy;
}
