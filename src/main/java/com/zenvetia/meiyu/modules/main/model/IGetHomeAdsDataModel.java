/*
 * Contract for loading home ads; results reach the listener, since the method returns nothing.
 */
package com.zenvetia.meiyu.modules.main.model;

import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.modules.main.vo.request.GetHomeAdsDataRequest;

public interface IGetHomeAdsDataModel {
    public void getHomeAdsData(GetHomeAdsDataRequest request, TransactionListener listener);
}
