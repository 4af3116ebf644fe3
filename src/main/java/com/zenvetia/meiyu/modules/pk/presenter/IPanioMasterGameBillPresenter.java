/*
 * Declares one call that requests game bill data using a GetPanioMasterGameBillRequest.
 */
package com.zenvetia.meiyu.modules.pk.presenter;

import com.zenvetia.meiyu.modules.pk.vo.request.GetPanioMasterGameBillRequest;

public interface IPanioMasterGameBillPresenter {

	void getPanioMasterGameBill(GetPanioMasterGameBillRequest request);
}
