/*
 * Implements IPanioMasterGameBillModel by forwarding the request and callback to BaseModel's get
 * helper with the URLs.getPianoRanking endpoint.
 */
package com.zenvetia.meiyu.modules.pk.model;

import com.zenvetia.meiyu.base.BaseModel;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.common.net.URLs;
import com.zenvetia.meiyu.modules.pk.vo.request.GetPanioMasterGameBillRequest;

public class PanioMasterGameBillModelImpl extends BaseModel implements IPanioMasterGameBillModel {
    /**
     * The request and callBack are passed through unchanged; no state is kept here.
     */
    @Override
    public void getPanioMasterGameBill(GetPanioMasterGameBillRequest request, TransactionListener callBack) {
        get(URLs.getPianoRanking,request,callBack);
    }
}
