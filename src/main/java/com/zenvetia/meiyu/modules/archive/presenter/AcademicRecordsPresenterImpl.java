/*
 * Fetches a student's academic records from the network API and hands them to the
 * AcademicRecordsView. getAcademicRecords turns the request into a parameter map and enqueues the
 * call through APIManager. The BaseCallBack built with mView then sends the outcome to the view,
 * either as the response list or as an error callback.
 */
package com.zenvetia.meiyu.modules.archive.presenter;

import com.zenvetia.meiyu.base.BasePresenter;
import com.zenvetia.meiyu.common.newNetWork.APIManager;
import com.zenvetia.meiyu.common.newNetWork.BaseCallBack;
import com.zenvetia.meiyu.modules.archive.baseview.AcademicRecordsView;
import com.zenvetia.meiyu.modules.archive.model.AcademicRecordsModelImpl;
import com.zenvetia.meiyu.modules.archive.vo.request.AcademicRecordsNewRequest;
import com.zenvetia.meiyu.modules.archive.vo.response.AcademicRecordsResponse;
import com.zenvetia.meiyu.utils.StringUtils;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 学业档案
 */
public class AcademicRecordsPresenterImpl extends BasePresenter<AcademicRecordsView> {

    private AcademicRecordsModelImpl mAcademicRecordModelImpl;

    public AcademicRecordsPresenterImpl(AcademicRecordsView view) {
        super(view);
    }

    @Override
    public void initModel() {
        mAcademicRecordModelImpl = new AcademicRecordsModelImpl();
    }

    /**
     *  学生成长档案-学业档案接口
     * @param request
     */
    public void getAcademicRecords(AcademicRecordsNewRequest request) {
        // A null request does not stop the call; it goes out with an empty LinkedHashMap as its
        // parameters.
        Map<String, String> params = request != null ? request.getMapParams() : new LinkedHashMap<>();
        APIManager.getInstance().getAPIService(mView).getStudentAcademicRecords(params).enqueue(new BaseCallBack<List<AcademicRecordsResponse>>(mView) {
            @Override
            public void success(List<AcademicRecordsResponse> responseData, int status, String msg) {
                // The list arrives as the server returned it and is passed to the view unchanged.
                mView.getAcademicRecordsCallback(responseData);
            }

            @Override
            public void failure(int status, String errorMsg) {
                // The view hears of the failure first; the toast follows only when
                // StringUtils.isEmpty reports the message as non-empty, so a blank error gives no
                // toast.
                mView.getAcademicRecordsErrorCallback();
                if(!StringUtils.isEmpty(errorMsg)){
                    mView.showErrorToast(errorMsg);
                }
            }
        });
    }

}
