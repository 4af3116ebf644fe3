package com.zenvetia.meiyu.modules.pk.model;

import com.zenvetia.meiyu.base.BaseModel;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.common.net.URLs;
import com.zenvetia.meiyu.modules.pk.vo.request.GetGameLevelListRequest;

/**
 * 获取游戏等级列表
 */

public class GetGameLevelListModelImp extends BaseModel {
    //  获取游戏等级列表
    public void getGameLevelList(GetGameLevelListRequest request, TransactionListener listener) {
        get(URLs.getThroughLevelList, request, listener);
    }
}
