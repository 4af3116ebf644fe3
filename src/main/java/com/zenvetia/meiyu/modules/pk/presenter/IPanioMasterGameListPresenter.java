/*
 * Declares two operations on the same game family: fetching the game list from a
 * GetPanioMasterListRequest and unlocking a game with a GetUnlockPanioMasterGameRequest.
 */
package com.zenvetia.meiyu.modules.pk.presenter;

import com.zenvetia.meiyu.modules.pk.vo.request.GetPanioMasterListRequest;
import com.zenvetia.meiyu.modules.pk.vo.request.GetUnlockPanioMasterGameRequest;

public interface IPanioMasterGameListPresenter {

	void getPanioMasterGameList(GetPanioMasterListRequest getPanioMasterListRequest);

	void unLockPanioMasterGame(GetUnlockPanioMasterGameRequest request);
}
