/*
 * Review-average request whose only constructor sets all four int fields, so callers must supply
 * grade, semester, stype and paper_range together.
 */
package com.zenvetia.meiyu.modules.main.vo.request;

import com.zenvetia.meiyu.base.BaseRequest;

public class GetReviewAvgRequest extends BaseRequest {

    /**
     * Stores each argument with no range check, so stype 3 is kept as 3.
     */
    public GetReviewAvgRequest(int grade, int semester, int stype, int paper_range) {
        this.grade = grade;
        this.semester = semester;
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
    public int stype;//	1.语文，2.数学
    public int paper_range;
}
