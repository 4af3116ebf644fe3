/*
 * Contract for PK games: one call lists the games and another requests a game reward, both
 * reporting through a TransactionListener.
 */
package com.zenvetia.meiyu.modules.main.model;

import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.modules.main.vo.request.GetGameRewardRequest;
import com.zenvetia.meiyu.modules.main.vo.request.GetPkGameListRequest;

public interface IPkModel {

    public void getPkGameList(GetPkGameListRequest request, TransactionListener listener);

    public void getReward(GetGameRewardRequest request, TransactionListener listener);
}
