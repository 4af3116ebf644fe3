/*
 * Serves two calls that share one request type. getShopDetail targets GET_SHOP_DETAIL and
 * getShopDetailList targets GET_SHOP_COURSE_LIST, and each passes the request and listener
 * straight to the inherited get.
 */
package com.zenvetia.meiyu.modules.musicMap.model;

import com.zenvetia.meiyu.base.BaseModel;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.common.net.URLs;
import com.zenvetia.meiyu.modules.musicMap.vo.GetShopDetailRequest;

public class GetShopDetailModelImp extends BaseModel {

    public void getShopDetail(GetShopDetailRequest request, TransactionListener transactionListener) {
        get(URLs.GET_SHOP_DETAIL, request, transactionListener);

    }

    public void getShopDetailList(GetShopDetailRequest request, TransactionListener transactionListener) {
        get(URLs.GET_SHOP_COURSE_LIST, request, transactionListener);
    }
}
