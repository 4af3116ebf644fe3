/*
 * Fetches exam schedule entries for the view. getData converts the request into a parameter map,
 * or uses an empty map when the request is null, and enqueues getExamSchedule on APIManager's
 * service with a BaseCallBack bound to the view. A success hands the list to the view, and a
 * failure reports an error and toasts any non-empty server message.
 */
package com.zenvetia.meiyu.modules.main.presenter;

import com.zenvetia.meiyu.base.BasePresenter;
import com.zenvetia.meiyu.common.newNetWork.APIManager;
import com.zenvetia.meiyu.common.newNetWork.BaseCallBack;
import com.zenvetia.meiyu.modules.main.beans.ExamScheduleModel;
import com.zenvetia.meiyu.modules.main.model.GetExamScheduleModelImpl;
import com.zenvetia.meiyu.modules.main.view.GetExamScheduleView;
import com.zenvetia.meiyu.modules.main.vo.request.GetExamScheduleRequest;
import com.zenvetia.meiyu.utils.StringUtils;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Presenter for the exam schedule screen, working on a GetExamScheduleView.
 */
public class GetExamSchedulePresenterImpl extends BasePresenter<GetExamScheduleView> {


    private GetExamScheduleModelImpl mExamScheduleModel;

    public GetExamSchedulePresenterImpl(GetExamScheduleView mView) {
        super(mView);
    }

    @Override
    public void initModel() {
        mExamScheduleModel = new GetExamScheduleModelImpl();
    }

    /**
     * 获取考试时刻表数据
     * @param getExamScheduleRequest 参数类
     */
    public void getData(GetExamScheduleRequest getExamScheduleRequest) {
        Map<String, Object> mapParams;
        if (getExamScheduleRequest != null) {
            mapParams = getExamScheduleRequest.getMapParams();
        } else {
            // A null request still sends the call, with an empty parameter map.
            mapParams = new LinkedHashMap<>();
        }
        APIManager.getInstance().getAPIService().getExamSchedule(mapParams).enqueue(new BaseCallBack<List<ExamScheduleModel>>(mView) {
            @Override
            public void success(List<ExamScheduleModel> data, int total, String message) {
                // The schedule list goes to the view method named getNewsDataCallback, and total
                // and message are ignored.
                mView.getNewsDataCallback(data);
            }

            @Override
            public void failure(int code, String msg) {
                mView.getNewsDataError();
                // For example, msg "" gives only the error callback, while a non-empty msg also
                // shows an error toast.
                if (!StringUtils.isEmpty(msg)) {
                    mView.showErrorToast(msg);
                }
            }
        });
    }
}
