/*
 * Fetches textbook questions with a GET to URLs.GETTEXTBOOKQUESTION, and the reply goes to the
 * listener. Unlike CheckVoiceModelImpl, the constructor hands the view to BaseModel.
 */
package com.zenvetia.meiyu.modules.practice.model;

import com.zenvetia.meiyu.base.BaseModel;
import com.zenvetia.meiyu.base.IBaseView;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.common.net.URLs;
import com.zenvetia.meiyu.modules.practice.vo.request.GetEBookTestRequest;

public class GetEBookTestModelImpl extends BaseModel {
    public GetEBookTestModelImpl(IBaseView iBaseView) {
        super(iBaseView);
    }

    public void getEBookTests(GetEBookTestRequest request,TransactionListener transactionListener){
        get(URLs.GETTEXTBOOKQUESTION,request,transactionListener);
    }
}
