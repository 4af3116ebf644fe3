package com.zenvetia.meiyu.modules.pk.model;

import com.zenvetia.meiyu.base.BaseModel;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.common.net.URLs;
import com.zenvetia.meiyu.modules.pk.vo.request.GetGameLevelInfoRequest;

/**
 * 获取游戏关卡信息
 */

public class GetGameLevelInfoModelImp extends BaseModel {
    //  获取游戏关卡信息
    public void getThroughLevelInfo(GetGameLevelInfoRequest request, TransactionListener listener) {
        get(URLs.getThroughLevelInfo, request, listener);
    }
}
