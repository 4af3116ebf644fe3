/*
 * Serves the activity sign-up screen with two network calls: getActiveDetail loads one activity's
 * detail and getCommitApply submits an application. Each converts its request object to a
 * parameter map and enqueues the matching APIManager service call with a BaseCallBack bound to
 * mView. Success and failure are reported to the ActiveApplyView through a pair of callbacks for
 * each call. The two methods share no state, so they can be called in any order.
 */
package com.zenvetia.meiyu.modules.archive.presenter;

import com.zenvetia.meiyu.base.BasePresenter;
import com.zenvetia.meiyu.common.newNetWork.APIManager;
import com.zenvetia.meiyu.common.newNetWork.BaseCallBack;
import com.zenvetia.meiyu.modules.archive.baseview.ActiveApplyView;
import com.zenvetia.meiyu.modules.archive.model.ActiveApplyModelImpl;
import com.zenvetia.meiyu.modules.archive.vo.request.ActiveApplyDetailRequest;
import com.zenvetia.meiyu.modules.archive.vo.request.ActiveApplyRequest;
import com.zenvetia.meiyu.modules.archive.vo.response.ActiveApplyDetailResponse;
import com.zenvetia.meiyu.utils.StringUtils;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 活动档案-报名
 */
public class ActiveApplyPresenterImpl extends BasePresenter<ActiveApplyView> {

    private ActiveApplyModelImpl mActiveApplyModelImpl;

    public ActiveApplyPresenterImpl(ActiveApplyView view) {
        super(view);
    }

    @Override
    public void initModel() {
        mActiveApplyModelImpl = new ActiveApplyModelImpl();
    }

    /***
     * 活动详情
     * @param data
     */
    public void getActiveDetail(ActiveApplyDetailRequest data) {
        // With a null request the detail call is still sent, with an empty parameter map rather
        // than being skipped.
        Map<String, String> params = data != null ? data.getMapParams() : new LinkedHashMap<>();

        APIManager.getInstance().getAPIService(mView).getActivityProfileListDetail(params).enqueue(new BaseCallBack<ActiveApplyDetailResponse>(mView) {
            @Override
            public void success(ActiveApplyDetailResponse responseData, int status, String msg) {
                mView.getActivityProfileListDetailCallback(responseData);
            }

            @Override
            public void failure(int status, String errorMsg) {
                // The error callback always runs before any toast, and the toast appears only for
                // a non-empty message.
                mView.getActivityProfileListDetailErrorCallback();
                if(!StringUtils.isEmpty(errorMsg)){
                    mView.showErrorToast(errorMsg);
                }
            }
        });
    }


    /***
     * 提交报名
     * @param data
     */
    public void getCommitApply(ActiveApplyRequest data) {
        // The same null fallback applies to the submission: a null request sends the application
        // with no parameters.
        Map<String, String> params = data != null ? data.getMapParams() : new LinkedHashMap<>();

        // The submission result is typed as a plain String and goes to the view without any
        // parsing.
        APIManager.getInstance().getAPIService(mView).commitActivityApplication(params).enqueue(new BaseCallBack<String>(mView) {
            @Override
            public void success(String responseData, int status, String msg) {
                mView.getActivityApplicationCallback(responseData);
            }

            @Override
            public void failure(int status, String errorMsg) {
                mView.getActivityApplicationErrorCallback();
                if(!StringUtils.isEmpty(errorMsg)){
                    mView.showErrorToast(errorMsg);
                }
            }
        });
    }

}
