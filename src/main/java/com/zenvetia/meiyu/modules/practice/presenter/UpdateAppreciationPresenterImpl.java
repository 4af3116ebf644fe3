/*
 * Uploads a reading-appreciation study record and reports the result to its view.
 * getUpdateAppreciation turns the request into a string map and enqueues the call through the
 * APIManager singleton, passing the view when obtaining the service. On success it forwards a
 * typed UpdateAppreciationResponse. On failure it calls the error callback and then shows the
 * message as a toast when it is non-empty.
 */
package com.zenvetia.meiyu.modules.practice.presenter;

import com.zenvetia.meiyu.base.BasePresenter;
import com.zenvetia.meiyu.common.newNetWork.APIManager;
import com.zenvetia.meiyu.common.newNetWork.BaseCallBack;
import com.zenvetia.meiyu.modules.performance.vo.request.UpdateAppreciationRequest;
import com.zenvetia.meiyu.modules.performance.vo.response.UpdateAppreciationResponse;
import com.zenvetia.meiyu.modules.practice.model.UpdateAppreciationModeleImpl;
import com.zenvetia.meiyu.modules.practice.view.UpdateAppreciationView;
import com.zenvetia.meiyu.utils.StringUtils;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * <p>
 * 上传读后
 */
public class UpdateAppreciationPresenterImpl extends BasePresenter<UpdateAppreciationView> {


    private UpdateAppreciationModeleImpl mModeImpl;

    public UpdateAppreciationPresenterImpl(UpdateAppreciationView mView) {
        super(mView);
    }

    @Override
    public void initModel() {
        mModeImpl = new UpdateAppreciationModeleImpl();
    }

    public void getUpdateAppreciation(UpdateAppreciationRequest request) {
        // A null request yields an empty insertion-ordered map, so the upload is still sent, just
        // without parameters.
        Map<String, String> params = request != null ? request.getMapParams() : new LinkedHashMap<String, String>();
        APIManager.getInstance().getAPIService(mView).getUploadTextbookStudyRecord(params).enqueue(new BaseCallBack<UpdateAppreciationResponse>(mView) {
            @Override
            public void success(UpdateAppreciationResponse response, int requestCode, String transactionid) {
                mView.getUpdateAppreciaCallBack(response);
            }

            @Override
            public void failure(int error, String msg) {
                // The error callback fires even when msg is null or empty, so the view hears of
                // every failure whether or not a toast appears.
                mView.getUpdateAppreciaErrorCallBack();
                if (!StringUtils.isEmpty(msg)) {
                    mView.showErrorToast(msg);
                }

            }
        });
    }


}
