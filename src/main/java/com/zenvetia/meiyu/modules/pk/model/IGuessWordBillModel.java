/*
 * Contract fulfilled by GuessWordBillModelImpl. Its one void call hands results back only through
 * the listener.
 */
package com.zenvetia.meiyu.modules.pk.model;

import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.modules.pk.vo.request.GetGuessWordBillRequest;

public interface IGuessWordBillModel {
     void getGuessWordBill(GetGuessWordBillRequest request, TransactionListener listener);
}
