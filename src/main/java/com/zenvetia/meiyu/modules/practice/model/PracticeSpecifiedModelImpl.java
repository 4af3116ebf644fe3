/*
 * Implements IPracticeSpecifiedModel by sending the request as a GET to URLs.GETSPECIALQUESTION.
 * The view given to the constructor is passed to BaseModel, and the response goes to the caller's
 * TransactionListener.
 */
package com.zenvetia.meiyu.modules.practice.model;

import com.zenvetia.meiyu.base.BaseModel;
import com.zenvetia.meiyu.base.IBaseView;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.common.net.URLs;
import com.zenvetia.meiyu.modules.practice.vo.request.LoadSpecifiedPracticeRequest;

public class PracticeSpecifiedModelImpl extends BaseModel implements IPracticeSpecifiedModel {

    public PracticeSpecifiedModelImpl(IBaseView iBaseView) {
        super(iBaseView);
    }

    @Override
    public void loadSpecifiedPractice(LoadSpecifiedPracticeRequest loadSpecifiedPracticeRequest, TransactionListener transactionListener) {
        get(URLs.GETSPECIALQUESTION,loadSpecifiedPracticeRequest,transactionListener);
    }

}
