/*
 * PK presenter contract: request the game list or claim a game reward, each described by its
 * request object.
 */
package com.zenvetia.meiyu.modules.main.presenter;

import com.zenvetia.meiyu.modules.main.vo.request.GetGameRewardRequest;
import com.zenvetia.meiyu.modules.main.vo.request.GetPkGameListRequest;

public interface IPkPresenter {
	void getPkGameList(GetPkGameListRequest request);
	void getGameReward(GetGameRewardRequest request);
}
