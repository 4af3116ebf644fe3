/*
 * Bundles a type selector with five profile strings (name, fid, school name, gender and head URL),
 * all assigned in constructor parameter order.
 */
package com.zenvetia.meiyu.event;

import com.zenvetia.meiyu.base.BaseEvent;

public class GrewUpToInformationEvent extends BaseEvent{

    public int type;//0转到学生资料, 1转到教师资料   Constans.Type.TO_STUDENTINFORMATION

    public String name;
    public String fid; //userId
    public String schoolName;
    /**
     * Gender is kept as a String, so its format is whatever the sender supplies.
     */
    public String gender;
    public String headUrl;

    public GrewUpToInformationEvent(int type ,String name,String fid,String schoolName,String gender,String headUrl){
        this.type = type;
        this.name = name;
        this.fid = fid;
        this.schoolName = schoolName;
        this.gender = gender;
        this.headUrl = headUrl;
    }

}
