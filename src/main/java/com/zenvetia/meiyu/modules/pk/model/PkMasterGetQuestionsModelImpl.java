/*
 * Implements IPkMasterGetQuestionsModel by forwarding the question request and callback to
 * BaseModel's get helper with the URLs.getPkMasterQuestions endpoint.
 */
package com.zenvetia.meiyu.modules.pk.model;

import com.zenvetia.meiyu.base.BaseModel;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.common.net.URLs;
import com.zenvetia.meiyu.modules.pk.vo.GetPkMasterQuestionsRequest;

public class PkMasterGetQuestionsModelImpl extends BaseModel implements IPkMasterGetQuestionsModel {
    /**
     * The request and callBack are passed on as given; no checks are made.
     */
    @Override
    public void getPkMasterQuestions(GetPkMasterQuestionsRequest request, TransactionListener callBack) {
        get(URLs.getPkMasterQuestions,request,callBack);
    }
}
