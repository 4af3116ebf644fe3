/*
 * Carries a grade as both an int and a string, plus a type; the int grade comes from the
 * constructor's position argument.
 */
package com.zenvetia.meiyu.event;

import com.zenvetia.meiyu.base.BaseEvent;

public class ItemClickGradeEvent extends BaseEvent{

    public ItemClickGradeEvent(int position,String gradeS,int type){
        this.grade = position;
        this.gradeS = gradeS;
        this.type = type;
    }

    public int grade;
    public String gradeS;
    public int type;

}
