/*
 * Fetches home-page ad entries for the view, implementing IGetHomeAdsDataPresenter. getHomeAdsData
 * builds a parameter map from the request, or an empty map when the request is null, and enqueues
 * getTeacherAd on APIManager's service with a BaseCallBack bound to the view. A success passes the
 * ad list to the view. A failure always calls getHomeAdsDataError and then shows the server
 * message when it is non-empty.
 */
package com.zenvetia.meiyu.modules.main.presenter;

import com.zenvetia.meiyu.base.BasePresenter;
import com.zenvetia.meiyu.common.newNetWork.APIManager;
import com.zenvetia.meiyu.common.newNetWork.BaseCallBack;
import com.zenvetia.meiyu.modules.main.beans.HomeAdsBean;
import com.zenvetia.meiyu.modules.main.model.GetHomeAdsDataModelImpl;
import com.zenvetia.meiyu.modules.main.model.IGetHomeAdsDataModel;
import com.zenvetia.meiyu.modules.main.view.IGetHomeAdsDataView;
import com.zenvetia.meiyu.modules.main.vo.request.GetHomeAdsDataRequest;
import com.zenvetia.meiyu.utils.StringUtils;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 获取首页广告数据业务逻辑实现
 */
public class GetHomeAdsDataPresenterImpl extends BasePresenter<IGetHomeAdsDataView> implements IGetHomeAdsDataPresenter {
    /**
     * Assigned in initModel; getHomeAdsData itself calls the API service directly.
     */
    private IGetHomeAdsDataModel mGetHomeAdsDataModel;

    public GetHomeAdsDataPresenterImpl(IGetHomeAdsDataView mView) {
        super(mView);
    }

    @Override
    public void initModel() {
        mGetHomeAdsDataModel = new GetHomeAdsDataModelImpl();
    }

    /**
     * 获取首页广告数据
     * @param homeAdsDataRequest 参数类
     */
    @Override
    public void getHomeAdsData(GetHomeAdsDataRequest homeAdsDataRequest) {
        Map<String, Object> mapParams;
        // A null request still sends the call, with no parameters.
        if (homeAdsDataRequest != null){
            mapParams = homeAdsDataRequest.getMapParams();
        } else {
            mapParams = new LinkedHashMap<>();
        }

        APIManager.getInstance().getAPIService().getTeacherAd(mapParams).enqueue(new BaseCallBack<List<HomeAdsBean>>(mView) {
            @Override
            public void success(List<HomeAdsBean> data, int total, String message) {
                // Only the list is passed on, while total and message are dropped.
                mView.getHomeAdsDataCallback(data);
            }

            @Override
            public void failure(int code, String msg) {
                mView.getHomeAdsDataError();
                if (!StringUtils.isEmpty(msg)) {
                    // This uses showToast rather than the showErrorToast used by the other
                    // presenters in this package.
                    mView.showToast(msg);
                }
            }
        });
    }
}
