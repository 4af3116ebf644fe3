/*
 * Loads the list of activity profiles the user takes part in and passes it to the
 * ActivePartakeView. getProfileList converts the request into a parameter map and enqueues the
 * getMyActivityProfileList call. The BaseCallBack bound to mView routes the result to the list
 * callback or to the error callback, with a toast for any non-empty message.
 */
package com.zenvetia.meiyu.modules.archive.presenter;

import com.zenvetia.meiyu.base.BasePresenter;
import com.zenvetia.meiyu.common.newNetWork.APIManager;
import com.zenvetia.meiyu.common.newNetWork.BaseCallBack;
import com.zenvetia.meiyu.modules.archive.baseview.ActivePartakeView;
import com.zenvetia.meiyu.modules.archive.model.ActivePartakeModelImpl;
import com.zenvetia.meiyu.modules.archive.vo.request.ActivePartakeRequest;
import com.zenvetia.meiyu.modules.archive.vo.response.ActivePartakeResponse;
import com.zenvetia.meiyu.utils.StringUtils;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 活动档案-参加活动
 */
public class ActivePartakePresenterImpl extends BasePresenter<ActivePartakeView> {

    private ActivePartakeModelImpl mActivePartakeModelImpl;

    public ActivePartakePresenterImpl(ActivePartakeView view) {
        super(view);
    }

    @Override
    public void initModel() {
        mActivePartakeModelImpl = new ActivePartakeModelImpl();
    }

    /**
     * 查看活动档案列表
     * @param request
     */
    public void getProfileList(ActivePartakeRequest request) {
        // A null request still triggers the call, using an empty LinkedHashMap as its parameters.
        Map<String, String> params = request != null ? request.getMapParams() : new LinkedHashMap<>();

        // getAPIService is called without the view here, while BaseCallBack still receives mView.
        APIManager.getInstance().getAPIService().getMyActivityProfileList(params).enqueue(new BaseCallBack<List<ActivePartakeResponse>>(mView) {
            @Override
            public void success(List<ActivePartakeResponse> responseData, int status, String msg) {
                mView.getProfileListCallback(responseData);
            }

            @Override
            public void failure(int status, String errorMsg) {
                // The view is always told of the failure, but it only gets a toast when the
                // message is non-empty.
                mView.getProfileListErrorCallback();
                if(!StringUtils.isEmpty(errorMsg)){
                    mView.showErrorToast(errorMsg);
                }
            }
        });
    }

}
