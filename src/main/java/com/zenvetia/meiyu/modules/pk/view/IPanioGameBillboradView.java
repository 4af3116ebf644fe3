/*
 * Panio game bill results reach the view as a GetPanioGameBillResponse, and a separate
 * parameterless method reports failure.
 */
package com.zenvetia.meiyu.modules.pk.view;

import com.zenvetia.meiyu.base.IBaseView;
import com.zenvetia.meiyu.modules.pk.vo.response.GetPanioGameBillResponse;

public interface IPanioGameBillboradView extends IBaseView {
    void getPanioGameBillError();

    void getPanioGameBillCallBack(GetPanioGameBillResponse gameBillResponse);
}
