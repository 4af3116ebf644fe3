/*
 * Request for submitting error-library practice results; both fields are private and set only
 * through the constructor, so they are fixed once built.
 */
package com.zenvetia.meiyu.modules.practice.vo.request;

import com.zenvetia.meiyu.base.BaseRequest;

public class ErrorLibraryPracticeRequest extends BaseRequest {
    private int m_student_id;
    private String result;

    public ErrorLibraryPracticeRequest(int m_student_id, String result) {
        this.m_student_id = m_student_id;
        this.result = result;
    }
}
