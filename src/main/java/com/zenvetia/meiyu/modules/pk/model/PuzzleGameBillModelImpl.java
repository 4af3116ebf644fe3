/*
 * Implements IPuzzleGameBillModel by forwarding the request and callback to BaseModel's get helper
 * with the URLs.getPuzzleGameBill endpoint.
 */
package com.zenvetia.meiyu.modules.pk.model;

import com.zenvetia.meiyu.base.BaseModel;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.common.net.URLs;
import com.zenvetia.meiyu.modules.pk.vo.request.GetPuzzleGameBillRequest;

public class PuzzleGameBillModelImpl extends BaseModel implements IPuzzleGameBillModel {
    /**
     * The request and callBack are passed through unchanged.
     */
    @Override
    public void getPuzzleGameBill(GetPuzzleGameBillRequest request, TransactionListener callBack) {
        get(URLs.getPuzzleGameBill,request,callBack);
    }
}
