/*
 * Sends activity-application calls as GETs through the inherited BaseModel helper, forwarding each
 * request and listener unchanged.
 */
package com.zenvetia.meiyu.modules.archive.model;

import com.zenvetia.meiyu.base.BaseModel;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.common.net.URLs;
import com.zenvetia.meiyu.modules.archive.vo.request.ActiveApplyDetailRequest;
import com.zenvetia.meiyu.modules.archive.vo.request.ActiveApplyRequest;

public class ActiveApplyModelImpl extends BaseModel {

    /**
     * Both methods here target the same activeCommUrl endpoint, so the request object passed in is
     * the only thing that differs between the two calls.
     */
    public void getActiveApplyDetails(ActiveApplyDetailRequest request, TransactionListener listener){
        get(URLs.activeCommUrl,request,listener);
    }

    public void commitActivityApplication(ActiveApplyRequest request,TransactionListener listener){
        get(URLs.activeCommUrl,request,listener);
    }
}
