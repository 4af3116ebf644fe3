/*
 * Declares one call requesting puzzle game bill data from a GetPuzzleGameBillRequest.
 */
package com.zenvetia.meiyu.modules.pk.presenter;

import com.zenvetia.meiyu.modules.pk.vo.request.GetPuzzleGameBillRequest;

public interface IPuzzleGameBillPresenter {

	void getPuzzleGameBill(GetPuzzleGameBillRequest request);
}
