/*
 * Panio master game bill arrives as a GetPanioMasterGameBillResponse, and failure is reported
 * through a separate method that takes no arguments.
 */
package com.zenvetia.meiyu.modules.pk.view;

import com.zenvetia.meiyu.base.IBaseView;
import com.zenvetia.meiyu.modules.pk.vo.response.GetPanioMasterGameBillResponse;

public interface PanioMasterBillView extends IBaseView {
    void getPanioMasterGameBillError();

    void getPanioMasterGameBillCallback(GetPanioMasterGameBillResponse response);
}
