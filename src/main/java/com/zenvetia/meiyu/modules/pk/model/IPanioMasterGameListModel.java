/*
 * Groups two Panio master game calls: one loads the game list and one unlocks a game. Each takes
 * its own request type plus a listener and returns nothing.
 */
package com.zenvetia.meiyu.modules.pk.model;

import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.modules.pk.vo.request.GetPanioMasterListRequest;
import com.zenvetia.meiyu.modules.pk.vo.request.GetUnlockPanioMasterGameRequest;

public interface IPanioMasterGameListModel {

     void getPanioGameList(GetPanioMasterListRequest request,TransactionListener listener);

     void unLockPanioMasterGame(GetUnlockPanioMasterGameRequest request,TransactionListener listener);
}
