/*
 * Request naming a student and a question id; the no-argument constructor leaves student_id at 0
 * and question_id null until set.
 */
package com.zenvetia.meiyu.modules.practice.vo.request;

import com.zenvetia.meiyu.base.BaseRequest;

public class CollectionRequest extends BaseRequest {
    public int student_id;
    public String question_id;

    public CollectionRequest(int student_id, String question_id) {
        this.student_id = student_id;
        this.question_id = question_id;
    }

    public CollectionRequest() {
    }
}
