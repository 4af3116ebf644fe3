/*
 * Fetches the splash ad with a single GET to a fixed endpoint, passing the caller's request and
 * listener to the inherited helper.
 */
package com.zenvetia.meiyu.modules.main.model;

import com.zenvetia.meiyu.base.BaseModel;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.common.net.URLs;
import com.zenvetia.meiyu.modules.main.vo.request.GetSplashAdRequest;

public class GetSplashAdModelImpl extends BaseModel {

    public void getSplashAd(GetSplashAdRequest request, TransactionListener listener) {
        get(URLs.getSplashAd, request, listener);
    }
}
