/*
 * Request for a page of test results, built from ints plus an exam type given as a string.
 */
package com.zenvetia.meiyu.modules.performance.vo.request;

import com.zenvetia.meiyu.base.BaseRequest;
import com.zenvetia.meiyu.utils.StringUtils;

/**
 * 考试成绩
 */

public class LoadTestResultRequest extends BaseRequest {

    public int student_id;
    public int type;//考试类型 1-全部 2-学校 3-全省
    public int page;//页码
    public int exam_type; //考试类型

    public LoadTestResultRequest(int student_id, int type, int page, String exam_type) {
        this.student_id = student_id;
        this.type = type;
        this.page = page;
        // exam_type is parsed only when the string is not empty, so null or empty leaves it at 0.
        // A value such as "2" gives 2, while a non-numeric one makes Integer.parseInt throw
        // NumberFormatException.
        if (!StringUtils.isEmpty(exam_type))
        this.exam_type = Integer.parseInt(exam_type);
    }

    /**
     * Set by neither constructor, so it stays 0 until assigned directly.
     */
    public int time;

    public LoadTestResultRequest() {
    }
}
