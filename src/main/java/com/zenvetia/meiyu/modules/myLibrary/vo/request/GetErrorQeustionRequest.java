/*
 * Request naming a student, a stype and a page for the error-question list; ErrorPresenterImpl
 * turns it into parameters with getMapParams.
 */
package com.zenvetia.meiyu.modules.myLibrary.vo.request;

import com.zenvetia.meiyu.base.BaseRequest;

public class GetErrorQeustionRequest extends BaseRequest {
    public int stype;
    public int student_id;
    public int page;

    public GetErrorQeustionRequest() {
    }

    public GetErrorQeustionRequest(int stype, int student_id, int page) {
        this.stype = stype;
        this.student_id = student_id;
        this.page = page;
    }
}
