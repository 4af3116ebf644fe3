package com.zenvetia.meiyu.modules.pk.model;

import com.zenvetia.meiyu.base.BaseModel;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.common.net.URLs;
import com.zenvetia.meiyu.modules.pk.vo.request.PKClearingRequest;

/**
 * pk闯关过程中点击暂停退出
 */

public class GetPkClearingModel extends BaseModel {

    //  pk画中模块闯关过程中点击暂停、退出后调用
    public void getPkClearing(PKClearingRequest request, TransactionListener listener) {
        get(URLs.balancePkGameResult, request, listener);
    }
}
