/*
 * Implements IPkModel with two GET requests to fixed endpoints, one for the PK game list and one
 * for a game reward. Both pass the caller's request and listener unchanged to the inherited get,
 * so any result handling happens in the listener.
 */
package com.zenvetia.meiyu.modules.main.model;

import com.zenvetia.meiyu.base.BaseModel;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.common.net.URLs;
import com.zenvetia.meiyu.modules.main.vo.request.GetGameRewardRequest;
import com.zenvetia.meiyu.modules.main.vo.request.GetPkGameListRequest;

public class PkModelImpl extends BaseModel implements IPkModel {

    @Override
    public void getPkGameList(GetPkGameListRequest request, TransactionListener listener) {
        get(URLs.GETPKGAMELIST, request, listener);
    }

    @Override
    public void getReward(GetGameRewardRequest request, TransactionListener listener) {
        get(URLs.getGameReward, request, listener);
    }
}
