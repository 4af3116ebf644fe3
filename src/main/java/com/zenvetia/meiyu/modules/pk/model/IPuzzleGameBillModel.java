/*
 * Declares one call that sends a GetPuzzleGameBillRequest together with a TransactionListener
 * callback.
 */
package com.zenvetia.meiyu.modules.pk.model;

import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.modules.pk.vo.request.GetPuzzleGameBillRequest;

public interface IPuzzleGameBillModel {
    void getPuzzleGameBill(GetPuzzleGameBillRequest request,TransactionListener callBack);
}
