/*
 * Practice submission request with integer student and practice ids and a result string; the
 * no-argument constructor leaves ids at 0.
 */
package com.zenvetia.meiyu.modules.practice.vo.request;

import com.zenvetia.meiyu.base.BaseRequest;

public class PracticeSubmitRequest extends BaseRequest {
    public int student_id;
    public int practice_id;
    public String result;

    public PracticeSubmitRequest(int student_id, int practice_id, String result) {
        this.student_id = student_id;
        this.practice_id = practice_id;
        this.result = result;
    }

    public PracticeSubmitRequest() {
    }
}
