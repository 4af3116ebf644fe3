/*
 * Declares the call that asks for home-page ad data; GetHomeAdsDataPresenterImpl implements it.
 */
package com.zenvetia.meiyu.modules.main.presenter;

import com.zenvetia.meiyu.modules.main.vo.request.GetHomeAdsDataRequest;

/**
 * 获取首页广告数据业务逻辑
 */
public interface IGetHomeAdsDataPresenter {
    void getHomeAdsData(GetHomeAdsDataRequest homeAdsDataRequest);//获取首页广告
}
