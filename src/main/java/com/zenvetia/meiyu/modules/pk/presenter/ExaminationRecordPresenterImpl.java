/*
 * Loads exam records by calling getTestResult on the service that APIManager provides. The request
 * is turned into a parameter map and the call is enqueued. The BaseCallBack subclass then does one
 * of two things: on success it passes a typed list of ExaminationRecordBean to the view; on
 * failure it calls an error callback and may also show a toast.
 */
package com.zenvetia.meiyu.modules.pk.presenter;

import com.zenvetia.meiyu.base.BasePresenter;
import com.zenvetia.meiyu.common.newNetWork.APIManager;
import com.zenvetia.meiyu.common.newNetWork.BaseCallBack;
import com.zenvetia.meiyu.modules.pk.bean.ExaminationRecordBean;
import com.zenvetia.meiyu.modules.pk.model.ExaminationRecordModelImpl;
import com.zenvetia.meiyu.modules.pk.view.IExaminationRecordView;
import com.zenvetia.meiyu.modules.pk.vo.request.ExaminationRecordRequest;
import com.zenvetia.meiyu.utils.StringUtils;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 考试记录
 */

public class ExaminationRecordPresenterImpl extends BasePresenter<IExaminationRecordView> implements IExaminationRecordPresenter {

    private ExaminationRecordModelImpl model;

    public ExaminationRecordPresenterImpl(IExaminationRecordView view) {
        super(view);
    }




    @Override
    public void getExaminationRecordList(ExaminationRecordRequest request) {
        // Starts as an empty map, so a null request still produces a call, just with no
        // parameters.
        Map<String, String> mapParams = new LinkedHashMap<>();
        if (request != null) {
            // The request's own map replaces the default entirely; the two are not merged.
            mapParams = request.getMapParams();
        }

        APIManager.getInstance().getAPIService().getTestResult(mapParams).enqueue(new BaseCallBack<List<ExaminationRecordBean>>(mView) {
            @Override
            public void success(List<ExaminationRecordBean> resultObject, int code, String message) {
                mView.getExaminationRecordCallback(resultObject);
            }

            @Override
            public void failure(int code, String msg) {
                // The error callback fires on every failure, whether or not a toast follows.
                mView.getMyTaskErrorCallback();
                // A toast appears only when there is a message. For example, msg "" gives the
                // error callback but no toast.
                if (!StringUtils.isEmpty(msg)) {
                    mView.showErrorToast(msg);
                }
            }
        });
    }

    @Override
    public void initModel() {
        model = new ExaminationRecordModelImpl();
    }
}
