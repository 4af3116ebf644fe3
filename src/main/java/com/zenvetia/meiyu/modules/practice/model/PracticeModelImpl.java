/*
 * Loads practice questions with a GET to URLs.QUESTIONPRACTICE; the constructor passes the view to
 * BaseModel, and results arrive at the TransactionListener given to loadPractices.
 */
package com.zenvetia.meiyu.modules.practice.model;

import com.zenvetia.meiyu.base.BaseModel;
import com.zenvetia.meiyu.base.IBaseView;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.common.net.URLs;
import com.zenvetia.meiyu.modules.practice.vo.request.LoadPracticesRequest;

public class PracticeModelImpl extends BaseModel implements IPracticeModel {
    public PracticeModelImpl(IBaseView iBaseView) {
        super(iBaseView);
    }

    @Override
    public void loadPractices(LoadPracticesRequest loadPracticesRequest, TransactionListener transactionListener) {
        get(URLs.QUESTIONPRACTICE,loadPracticesRequest,transactionListener);
    }

}
