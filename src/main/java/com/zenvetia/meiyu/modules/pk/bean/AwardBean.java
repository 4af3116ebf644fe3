/*
 * Holds an award's type and content as public strings, set directly or through the two-argument
 * constructor.
 */
package com.zenvetia.meiyu.modules.pk.bean;

public class AwardBean {

    public AwardBean(){

    }

    public AwardBean(String awardType, String awardContent){
        this.awardType = awardType;
        this.awardContent = awardContent;
    }

    public String awardType;
    public String awardContent;
}
