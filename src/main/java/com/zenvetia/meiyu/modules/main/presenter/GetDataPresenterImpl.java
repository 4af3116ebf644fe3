/*
 * Fetches news data for the view. getNewsData builds a parameter map from the request, or an empty
 * map when the request is null, and enqueues getNewListStudent on APIManager's service. A success
 * passes the NewsDataBean to getNewsDataCallback, and a failure calls getNewsDataError.
 */
package com.zenvetia.meiyu.modules.main.presenter;

import com.zenvetia.meiyu.base.BasePresenter;
import com.zenvetia.meiyu.common.newNetWork.APIManager;
import com.zenvetia.meiyu.common.newNetWork.BaseCallBack;
import com.zenvetia.meiyu.modules.main.beans.NewsDataBean;
import com.zenvetia.meiyu.modules.main.model.GetNewsDataModelImpl;
import com.zenvetia.meiyu.modules.main.model.IGetNewsDataModel;
import com.zenvetia.meiyu.modules.main.view.GetNewsDataView;
import com.zenvetia.meiyu.modules.main.vo.request.GetNewsDataRequest;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 获取数据业务逻辑实现
 */
public class GetDataPresenterImpl extends BasePresenter<GetNewsDataView> implements IGetNewsDataPresenter {

    private IGetNewsDataModel mGetHomeAdsDataModel;

    public GetDataPresenterImpl(GetNewsDataView mView) {
        super(mView);
    }

    @Override
    public void initModel() {
        mGetHomeAdsDataModel = new GetNewsDataModelImpl();
    }

    /**
     * 获取数据
     * @param getNewsDataRequest 参数类
     */
    @Override
    public void getNewsData(GetNewsDataRequest getNewsDataRequest) {
        Map<String, Object> mapParams;
        // With a null request the map stays empty, so the call is still made, with no parameters.
        if (getNewsDataRequest != null){
            mapParams= getNewsDataRequest.getMapParams();
        } else {
            mapParams = new LinkedHashMap<>();
        }
        APIManager.getInstance().getAPIService().getNewListStudent(mapParams).enqueue(new BaseCallBack<NewsDataBean>(mView) {
            @Override
            public void success(NewsDataBean data, int total, String message) {
                // Only data is forwarded to the view; total and message are dropped.
                mView.getNewsDataCallback(data);
            }

            @Override
            public void failure(int code, String msg) {
                // Both the code and the message are ignored, so no toast is shown for this
                // request.
                mView.getNewsDataError();
            }
        });
    }

}
