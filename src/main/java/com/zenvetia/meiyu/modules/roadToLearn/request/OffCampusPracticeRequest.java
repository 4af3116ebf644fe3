/*
 * Asks for one page of a student's off-campus practice records; the page number can be set through
 * the setter or written directly, because the field is public.
 */
package com.zenvetia.meiyu.modules.roadToLearn.request;

import com.zenvetia.meiyu.base.BaseRequest;

/**
 * 查询校外实践记录
 */

public class OffCampusPracticeRequest extends BaseRequest {
    private String mobile_student_id;
    public int page;    //页码

    public void setMobile_student_id(String mobile_student_id) {
        this.mobile_student_id = mobile_student_id;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
