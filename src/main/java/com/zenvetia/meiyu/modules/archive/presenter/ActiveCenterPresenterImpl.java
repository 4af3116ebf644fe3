/*
 * Loads the activity profile list for the activity center screen and delivers it to the
 * ActiveCenterView. getActivityProfileList builds a parameter map from the request and enqueues
 * the API call. The BaseCallBack tied to mView sends either the list or an error signal back to
 * the view, with a toast for any non-empty message.
 */
package com.zenvetia.meiyu.modules.archive.presenter;

import com.zenvetia.meiyu.base.BasePresenter;
import com.zenvetia.meiyu.common.newNetWork.APIManager;
import com.zenvetia.meiyu.common.newNetWork.BaseCallBack;
import com.zenvetia.meiyu.modules.archive.baseview.ActiveCenterView;
import com.zenvetia.meiyu.modules.archive.model.ActiveCenterModelImpl;
import com.zenvetia.meiyu.modules.archive.vo.request.ActiveCenterRequest;
import com.zenvetia.meiyu.modules.archive.vo.response.ActiveCenterResponse;
import com.zenvetia.meiyu.utils.StringUtils;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 活动档案-活动中心
 */
public class ActiveCenterPresenterImpl extends BasePresenter<ActiveCenterView> {

    private ActiveCenterModelImpl mActiveCenterModelImpl;

    public ActiveCenterPresenterImpl(ActiveCenterView view) {
        super(view);
    }

    @Override
    public void initModel() {
        mActiveCenterModelImpl = new ActiveCenterModelImpl();
    }

    /**
     *  获取校外专项活动档案列表
     * @param request
     */
    public void getActivityProfileList(ActiveCenterRequest request) {
        // A null request falls back to an empty map, so the call is still sent, just without
        // parameters.
        Map<String, String> params = request != null ? request.getMapParams() : new LinkedHashMap<>();

        // getAPIService is called here without the view argument, while the view is still handed
        // to BaseCallBack.
        APIManager.getInstance().getAPIService().getActivityProfileList(params).enqueue(new BaseCallBack<List<ActiveCenterResponse>>(mView) {
            @Override
            public void success(List<ActiveCenterResponse> responseData, int status, String msg) {
                mView.getActivityProfileListCallback(responseData);
            }

            @Override
            public void failure(int status, String errorMsg) {
                // The error callback runs first; a toast is added only when the error message is
                // non-empty.
                mView.getActivityProfileListErrorCallback();
                if(!StringUtils.isEmpty(errorMsg)){
                    mView.showErrorToast(errorMsg);
                }
            }
        });
    }

}
