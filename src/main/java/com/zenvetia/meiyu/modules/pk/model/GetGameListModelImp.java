package com.zenvetia.meiyu.modules.pk.model;

import com.zenvetia.meiyu.base.BaseModel;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.common.net.URLs;
import com.zenvetia.meiyu.modules.pk.vo.request.GetThroughGameListRequest;

/**
 * 获取游戏列表
 */

public class GetGameListModelImp extends BaseModel {
    //  获取游戏列表
    public void getGameList(GetThroughGameListRequest request,  TransactionListener listener) {
        get(URLs.getThroughGameList, request, listener);
    }
}
