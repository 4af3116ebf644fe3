/*
 * Request naming a student and a question id as a string; the no-argument constructor leaves
 * student_id at 0 and qid null.
 */
package com.zenvetia.meiyu.modules.practice.vo.request;

import com.zenvetia.meiyu.base.BaseRequest;

public class DelErrorQuestionRequest extends BaseRequest {
    public int student_id;
    public String qid;

    public DelErrorQuestionRequest(int student_id, String qid) {
        this.student_id = student_id;
        this.qid = qid;
    }

    public DelErrorQuestionRequest() {
    }
}
