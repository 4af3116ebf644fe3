/*
 * Implements PKBillboradModel by handing the request and callback to BaseModel's get helper. The
 * endpoint used is the URLs.UPLOADGAMERESULT constant.
 */
package com.zenvetia.meiyu.modules.pk.model;

import com.zenvetia.meiyu.base.BaseModel;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.common.net.URLs;
import com.zenvetia.meiyu.modules.pk.vo.GetPKBillboradRequest;

public class PKBillboradModelImp extends BaseModel implements PKBillboradModel {
    /**
     * The request is passed through as is; this class does no checks.
     */
    @Override
    public void getPKBillboradList(GetPKBillboradRequest request, TransactionListener callBack) {
        get(URLs.UPLOADGAMERESULT,request,callBack);
    }
}
