/*
 * Requests the shop list by passing the request and the caller's listener to the inherited get
 * call, with the GET_SHOP_LIST endpoint constant.
 */
package com.zenvetia.meiyu.modules.musicMap.model;

import com.zenvetia.meiyu.base.BaseModel;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.common.net.URLs;
import com.zenvetia.meiyu.modules.musicMap.vo.GetMusicShopRequest;

public class GetShopModelImp extends BaseModel {

    public void getShopList(GetMusicShopRequest request, TransactionListener transactionListener) {
        get(URLs.GET_SHOP_LIST, request, transactionListener);
    }
}
