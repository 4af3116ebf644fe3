/*
 * Forwards the bill request to the GET_PANIO_BILL_RESULT endpoint through the inherited get
 * helper. Nothing is returned, so results arrive only through the listener.
 */
package com.zenvetia.meiyu.modules.pk.model;

import com.zenvetia.meiyu.base.BaseModel;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.common.net.URLs;
import com.zenvetia.meiyu.modules.pk.vo.request.GetPanioBillRequest;

public class GetPanioBillModelImp extends BaseModel {
    public void getPanioBillData(GetPanioBillRequest request, TransactionListener listener) {
        get(URLs.GET_PANIO_BILL_RESULT, request, listener);
    }
}
