/*
 * Loads a test result by sending the whole LoadTestResultRequest through the inherited get call to
 * GETTESTRESULT. Unlike the analysis models, it declares no constructor taking an IBaseView.
 */
package com.zenvetia.meiyu.modules.performance.model;

import com.zenvetia.meiyu.base.BaseModel;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.common.net.URLs;
import com.zenvetia.meiyu.modules.performance.vo.request.LoadTestResultRequest;

public class PerformanceModelImpl extends BaseModel implements IPerformanceModel {

    @Override
    public void loadTestResult(LoadTestResultRequest request, TransactionListener listener) {

        get(URLs.GETTESTRESULT,request,listener);
    }
}
