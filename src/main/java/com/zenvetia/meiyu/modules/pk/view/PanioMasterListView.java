/*
 * Covers two independent operations, each with its own error method and callback: fetching the
 * Panio master game list, delivered as GetPanioMasterGameResponse, and unlocking a game, delivered
 * as GetUnlockPanioMasterGameResponse.
 */
package com.zenvetia.meiyu.modules.pk.view;

import com.zenvetia.meiyu.base.IBaseView;
import com.zenvetia.meiyu.modules.pk.vo.response.GetPanioMasterGameResponse;
import com.zenvetia.meiyu.modules.pk.vo.response.GetUnlockPanioMasterGameResponse;

public interface PanioMasterListView extends IBaseView {
    void getPanioMasterGameListError();

    void getPanioMasterGameListCallback(GetPanioMasterGameResponse response);

    void unLockPanioMasterGameError();

    void unLockPanioMasterGameCallBack(GetUnlockPanioMasterGameResponse response);
}
