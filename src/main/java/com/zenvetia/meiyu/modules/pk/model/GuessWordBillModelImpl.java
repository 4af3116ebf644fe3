/*
 * Implements IGuessWordBillModel by handing the request and listener to the guessWordBill endpoint
 * through BaseModel's get helper. Any result reaches callers only through that listener.
 */
package com.zenvetia.meiyu.modules.pk.model;

import com.zenvetia.meiyu.base.BaseModel;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.common.net.URLs;
import com.zenvetia.meiyu.modules.pk.vo.request.GetGuessWordBillRequest;

public class GuessWordBillModelImpl extends BaseModel implements IGuessWordBillModel {

    @Override
    public void getGuessWordBill(GetGuessWordBillRequest request, TransactionListener listener) {

        get(URLs.guessWordBill,request,listener);
    }
}
