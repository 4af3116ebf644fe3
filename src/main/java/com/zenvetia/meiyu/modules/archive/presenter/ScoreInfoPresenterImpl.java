/*
 * Requests a student's score detail and score change history through the shared APIManager service
 * rather than through ScoreInfoModelImpl. Each method turns its request into a map of string
 * parameters, enqueues the call, and receives the result in a BaseCallBack built with the view.
 * Success hands the typed result straight to the view. Failure first calls the view's error
 * callback and then shows the server message as a toast when there is one.
 */
package com.zenvetia.meiyu.modules.archive.presenter;

import com.zenvetia.meiyu.base.BasePresenter;
import com.zenvetia.meiyu.common.newNetWork.APIManager;
import com.zenvetia.meiyu.common.newNetWork.BaseCallBack;
import com.zenvetia.meiyu.modules.archive.baseview.ScoreInfoView;
import com.zenvetia.meiyu.modules.archive.model.ScoreInfoModelImpl;
import com.zenvetia.meiyu.modules.archive.vo.request.ScoreInfoChangeRecordRequest;
import com.zenvetia.meiyu.modules.archive.vo.request.ScoreInfoRequest;
import com.zenvetia.meiyu.modules.archive.vo.response.ScoreInfoChangeRecordResponse;
import com.zenvetia.meiyu.modules.archive.vo.response.ScoreInfoResponse;
import com.zenvetia.meiyu.utils.StringUtils;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ScoreInfoPresenterImpl extends BasePresenter<ScoreInfoView> {

    private ScoreInfoModelImpl mScoreInfoModelImpl;

    public ScoreInfoPresenterImpl(ScoreInfoView baseView) {
        super(baseView);
    }

    @Override
    public void initModel() {
        mScoreInfoModelImpl = new ScoreInfoModelImpl();
    }

    /**
     * A null request is replaced by an empty LinkedHashMap, so the call is still sent, just with
     * no parameters.
     */
    public void getStudentScoreDetail(ScoreInfoRequest scoreInfoRequest) {
        Map<String, String> mapParams = null;
        if (scoreInfoRequest != null) {
            mapParams = scoreInfoRequest.getMapParams();
        } else {
            mapParams = new LinkedHashMap<>();
        }
        APIManager.getInstance().getAPIService(mView).getStudentScoreDetail(mapParams)
                .enqueue(new BaseCallBack<ScoreInfoResponse>(mView) {
                             @Override
                             public void success(ScoreInfoResponse scoreInfoResponse, int code, String tips) {
                                 mView.getStudentScoreDetailCallback(scoreInfoResponse);
                             }

                             @Override
                             public void failure(int code, String error) {
                                 // The error callback runs before the toast check, so the view is
                                 // told of the failure even when no message is shown.
                                 mView.getStudentScoreDetailErrorCallback();
                                 if (!StringUtils.isEmpty(error)) {
                                     mView.showErrorToast(error);
                                 }
                             }
                         }
                );
    }

    /**
     * Uses the same parameter handling as getStudentScoreDetail, where a null request means an
     * empty parameter map.
     */
    public void getStudentScoreChangeRecord(ScoreInfoChangeRecordRequest request) {
        Map<String, String> mapParams = null;
        if (request != null) {
            mapParams = request.getMapParams();
        } else {
            mapParams = new LinkedHashMap<>();
        }

        APIManager.getInstance().getAPIService(mView).getStudentScoreChangeRecord(mapParams)
                .enqueue(new BaseCallBack<List<ScoreInfoChangeRecordResponse>>(mView) {
                     @Override
                     public void success(List<ScoreInfoChangeRecordResponse> dataList, int code, String tips) {
                         // The list is passed to the view as received from the callback, with code
                         // and tips ignored.
                         mView.getStudentScoreChangeRecordCallback(dataList);
                     }

                     @Override
                     public void failure(int code, String error) {
                         mView.getStudentScoreChangeRecordErrorCallback();
                         // A toast appears only when StringUtils.isEmpty reports the error message
                         // as non-empty.
                         if (!StringUtils.isEmpty(error)) {
                             mView.showErrorToast(error);
                         }

                     }
                 }

                );
    }
}
