/*
 * Implements IGetNewsDataModel; its getHomeAdsData sends the news request to the news list
 * endpoint with a GET and passes the listener on.
 */
package com.zenvetia.meiyu.modules.main.model;

import com.zenvetia.meiyu.base.BaseModel;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.common.net.URLs;
import com.zenvetia.meiyu.modules.main.vo.request.GetNewsDataRequest;

public class GetNewsDataModelImpl extends BaseModel implements IGetNewsDataModel {


    @Override
    public void getHomeAdsData(GetNewsDataRequest request, TransactionListener listener) {
        get(URLs.getNewsList, request, listener);
    }
}
