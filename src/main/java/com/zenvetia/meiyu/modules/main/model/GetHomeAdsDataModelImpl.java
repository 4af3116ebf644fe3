/*
 * Implements IGetHomeAdsDataModel by sending the home ads request to the ad list endpoint with a
 * GET and leaving result handling to the listener.
 */
package com.zenvetia.meiyu.modules.main.model;

import com.zenvetia.meiyu.base.BaseModel;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.common.net.URLs;
import com.zenvetia.meiyu.modules.main.vo.request.GetHomeAdsDataRequest;

public class GetHomeAdsDataModelImpl extends BaseModel implements IGetHomeAdsDataModel {


    @Override
    public void getHomeAdsData(GetHomeAdsDataRequest request, TransactionListener listener) {
        get(URLs.getAdList, request, listener);
    }
}
