/*
 * Fetches splash-screen ad entries for the view. getSplashAdsData turns the request into a
 * parameter map, or an empty map when the request is null, and enqueues getLandingAd on
 * APIManager's service with a BaseCallBack bound to the view. A success passes the list to
 * getSplashAdCallback, and a failure calls getSplashAdError.
 */
package com.zenvetia.meiyu.modules.main.presenter;

import com.zenvetia.meiyu.base.BasePresenter;
import com.zenvetia.meiyu.common.newNetWork.APIManager;
import com.zenvetia.meiyu.common.newNetWork.BaseCallBack;
import com.zenvetia.meiyu.modules.main.beans.SplashAdBean;
import com.zenvetia.meiyu.modules.main.model.GetSplashAdModelImpl;
import com.zenvetia.meiyu.modules.main.view.IGetSplashAdView;
import com.zenvetia.meiyu.modules.main.vo.request.GetSplashAdRequest;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 获取闪屏数据业务逻辑实现
 */
public class GetSplashAdPresenterImpl extends BasePresenter<IGetSplashAdView>{
    public GetSplashAdPresenterImpl(IGetSplashAdView mView) {
        super(mView);
    }

    @Override
    public void initModel() {
        mGetSplashAdModel = new GetSplashAdModelImpl();
    }
    /**
     * Assigned in initModel; getSplashAdsData calls the API service directly rather than this
     * model.
     */
    private GetSplashAdModelImpl mGetSplashAdModel;

    /**
     * 获取闪屏数据
     * @param getSplashAdRequest 参数类
     */
    public void getSplashAdsData(GetSplashAdRequest getSplashAdRequest) {
        Map<String, Object> mapParams;
        // A null request still sends the call, with no parameters.
        if (getSplashAdRequest != null){
            mapParams= getSplashAdRequest.getMapParams();
        } else {
            mapParams = new LinkedHashMap<>();
        }
        APIManager.getInstance().getAPIService().getLandingAd(mapParams).enqueue(new BaseCallBack<List<SplashAdBean>>(mView) {
            @Override
            public void success(List<SplashAdBean> data, int total, String message) {
                // Only the list is forwarded, and total and message are dropped.
                mView.getSplashAdCallback(data);
            }

            @Override
            public void failure(int code, String msg) {
                // The code and message are ignored, and no toast is shown.
                mView.getSplashAdError();
            }
        });
    }
}
