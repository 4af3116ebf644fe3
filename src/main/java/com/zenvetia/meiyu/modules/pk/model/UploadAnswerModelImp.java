/*
 * Sends one UploadAnswerRequest through BaseModel's get helper to the URLs.GET_ANSWER_PARSE
 * endpoint. It implements no interface, so callers use it directly.
 */
package com.zenvetia.meiyu.modules.pk.model;

import com.zenvetia.meiyu.base.BaseModel;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.common.net.URLs;
import com.zenvetia.meiyu.modules.pk.vo.UploadAnswerRequest;

public class UploadAnswerModelImp extends BaseModel {

    /**
     * The upload goes out with get, and the request is passed as is.
     */
    public void uploadAnswer(UploadAnswerRequest request, TransactionListener callBack) {
        get(URLs.GET_ANSWER_PARSE,request,callBack);
    }
}
