/*
 * Declares one call taking a Panio master game bill request plus a listener and returning nothing.
 * Any result must come through the listener.
 */
package com.zenvetia.meiyu.modules.pk.model;

import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.modules.pk.vo.request.GetPanioMasterGameBillRequest;

public interface IPanioMasterGameBillModel {
    void getPanioMasterGameBill(GetPanioMasterGameBillRequest request, TransactionListener listener);
}
