/*
 * Data access for simulated exams: each method hands its request object and the caller's listener
 * to the inherited get call, and the two differ only in the endpoint constant.
 */
package com.zenvetia.meiyu.modules.simulation.model;

import com.zenvetia.meiyu.base.BaseModel;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.common.net.URLs;
import com.zenvetia.meiyu.modules.simulation.vo.request.GetExamRequest;
import com.zenvetia.meiyu.modules.simulation.vo.request.GetExamResourceRequest;

public class GetExamDataModelImpl extends BaseModel {

    /**
     * Results and errors reach the caller only through the listener.
     */
    public void getExamDataModel(GetExamRequest request, TransactionListener listener){
        get(URLs.GETPACKAGEPAPER, request, listener);
    }

    public void getExamResourceModel(GetExamResourceRequest request, TransactionListener listener){
        get(URLs.GETPACKAGEPAPERDETAIL, request, listener);
    }

}
