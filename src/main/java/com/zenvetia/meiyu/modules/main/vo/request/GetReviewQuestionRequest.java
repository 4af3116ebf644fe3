/*
 * Question-fetch request with two constructors that differ only in unit. Both store their
 * arguments unchanged, and the class has no no-arg constructor.
 */
package com.zenvetia.meiyu.modules.main.vo.request;

import com.zenvetia.meiyu.base.BaseRequest;

public class GetReviewQuestionRequest extends BaseRequest {

    /**
     * This is the only path that sets unit; a null unit passed here is stored as null.
     */
    public GetReviewQuestionRequest(int grade, int semester, int num, String unit, int stype, int paper_range) {
        this.grade = grade;
        this.semester = semester;
        this.num = num;
        this.unit = unit;
        this.stype = stype;
        this.paper_range = paper_range;
    }

    /**
     * Leaves unit null. For example, (1, 1, 10, 1, 3) gives grade 1, semester 1, num 10, stype 1,
     * paper_range 3 and unit == null.
     */
    public GetReviewQuestionRequest(int grade, int semester, int num, int stype, int paper_range) {
        this.grade = grade;
        this.semester = semester;
        this.num = num;
        this.stype = stype;
        this.paper_range = paper_range;
    }

    /**
     * stype : 1
     * grade : 1
     * semester : 1
     * paper_range : 3
     */
    public int grade;
    public int semester;
    public int num;
    public String unit;
    public int stype;//	1.语文，2.数学
    public int paper_range;
}
