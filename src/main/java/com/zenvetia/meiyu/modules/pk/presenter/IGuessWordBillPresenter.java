/*
 * Declares a single request for guess-word bill data from a GetGuessWordBillRequest.
 */
package com.zenvetia.meiyu.modules.pk.presenter;

import com.zenvetia.meiyu.modules.pk.vo.request.GetGuessWordBillRequest;

public interface IGuessWordBillPresenter {

	void getGuessWordBill(GetGuessWordBillRequest request);
}
