/*
 * Uploads a question answer by POSTing the UploadPaintExpressAnswerRequest to
 * URLs.uploadQuestionAnswer through BaseModel; the outcome reaches the supplied
 * TransactionListener.
 */
package com.zenvetia.meiyu.modules.practice.model;

import com.zenvetia.meiyu.base.BaseModel;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.common.net.URLs;
import com.zenvetia.meiyu.modules.practice.vo.request.UploadPaintExpressAnswerRequest;

public class ExpressPaintAnswerModelImpl extends BaseModel {
    public void uploadQuestionAnswer(UploadPaintExpressAnswerRequest uploadPaintExpressAnswerRequest, TransactionListener transactionListener) {
        post(URLs.uploadQuestionAnswer,uploadPaintExpressAnswerRequest,transactionListener);
    }
}
