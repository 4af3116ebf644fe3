/*
 * Request carrying a student id and a single test's result string, both fixed at construction.
 */
package com.zenvetia.meiyu.modules.myLibrary.vo.request;

import com.zenvetia.meiyu.base.BaseRequest;

public class SingleTestResultRequest extends BaseRequest{

    public int student_id;
    public String result;

    public SingleTestResultRequest(int student_id, String result) {
        this.student_id = student_id;
        this.result = result;
    }
}
