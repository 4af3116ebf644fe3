/*
 * Holds three public strings, upHonor, dropHonor and honhrName, with no logic.
 */
package com.zenvetia.meiyu.modules.pk.bean;

public class ChuangGuanHonorTipBean {
    public String upHonor;
    public String dropHonor;
    public String honhrName;
}
