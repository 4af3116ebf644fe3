/*
 * Request for a chosen set of practice questions; the constructor derives how many to ask for from
 * the type and stype.
 */
package com.zenvetia.meiyu.modules.practice.vo.request;

import com.zenvetia.meiyu.base.BaseRequest;

/**
 * 加载指定的练习题
 */

public class LoadSpecifiedPracticeRequest extends BaseRequest {
    public String student_id;
    public int grade;
    public int semester;
    public String type;
    public int stype;
    /**
     * Always overwritten by the constructor, so the initial 0 never survives construction.
     */
    public int num = 0;

    /**
     * The volume argument is stored in the semester field.
     */
    public LoadSpecifiedPracticeRequest(String student_id, int grade, int volume, String type, int stype) {
        this.student_id = student_id;
        this.grade = grade;
        this.semester = volume;
        this.type = type;
        this.stype = stype;
        // type must not be null, since equals is called on it; for example type "10" gives 20,
        // type "3" with stype 2 gives 20, and type "3" with stype 1 gives 5.
        if (type.equals(1+"") || type.equals(2+"") || type.equals(10+"") || (type.equals(3+"") && stype == 2)){
            num = 20;
        }else{
            num = 5;
        }
    }
}
