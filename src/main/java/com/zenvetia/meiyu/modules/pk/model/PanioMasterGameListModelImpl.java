/*
 * Implements IPanioMasterGameListModel with two independent GET calls through BaseModel's helper:
 * one loads the list for a GetPanioMasterListRequest and one unlocks a game for a
 * GetUnlockPanioMasterGameRequest.
 */
package com.zenvetia.meiyu.modules.pk.model;

import com.zenvetia.meiyu.base.BaseModel;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.common.net.URLs;
import com.zenvetia.meiyu.modules.pk.vo.request.GetPanioMasterListRequest;
import com.zenvetia.meiyu.modules.pk.vo.request.GetUnlockPanioMasterGameRequest;

public class PanioMasterGameListModelImpl extends BaseModel implements IPanioMasterGameListModel {
    @Override
    public void getPanioGameList(GetPanioMasterListRequest request,TransactionListener callBack) {
        get(URLs.getPanioMasterList,request,callBack);
    }

    /**
     * It uses get with the URLs.unlockPanioMaster endpoint, just like the list call.
     */
    @Override
    public void unLockPanioMasterGame(GetUnlockPanioMasterGameRequest request, TransactionListener callBack) {
        get(URLs.unlockPanioMaster,request,callBack);
    }
}
