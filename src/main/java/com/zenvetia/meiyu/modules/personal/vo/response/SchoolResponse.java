/*
 * School list response; the constructors set message, code and list in different combinations, and
 * the empty one leaves data null until something assigns it.
 */
package com.zenvetia.meiyu.modules.personal.vo.response;

import com.zenvetia.meiyu.base.CallbackBaseResponse;
import com.zenvetia.meiyu.modules.personal.beans.SchoolBean;

import java.util.List;

public class SchoolResponse extends CallbackBaseResponse {

    public SchoolResponse(String message, int code, List<SchoolBean> data) {
        super(message, code);
        this.data = data;
    }

    public SchoolResponse(List<SchoolBean> data) {
        this.data = data;
    }

    public SchoolResponse() {
    }

    public List<SchoolBean> data;
}
