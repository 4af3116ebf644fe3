/*
 * Contract for loading news; its getHomeAdsData takes a news request and reports through the
 * listener.
 */
package com.zenvetia.meiyu.modules.main.model;

import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.modules.main.vo.request.GetNewsDataRequest;

public interface IGetNewsDataModel {
    public void getHomeAdsData(GetNewsDataRequest request, TransactionListener listener);
}
