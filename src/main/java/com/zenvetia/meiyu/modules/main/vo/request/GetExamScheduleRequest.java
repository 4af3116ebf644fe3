/*
 * Paged schedule query made of public fields; the String fields start as null and page starts at
 * 0.
 */
package com.zenvetia.meiyu.modules.main.vo.request;

import com.zenvetia.meiyu.base.BaseRequest;

public class GetExamScheduleRequest extends BaseRequest {

    /**
     * day : 2
     * school_id : 1
     * student_id : 23
     * page : 1
     * source : 0
     */
    public String school_id;
    public String student_id;
    /**
     * Unlike the other fields, page is an int, so a page that is never set is 0 rather than null.
     */
    public int page;
    public String source;

    /**
     * 针对答错题表示 表示已经读取了多少天
     */
    public String day;
}
