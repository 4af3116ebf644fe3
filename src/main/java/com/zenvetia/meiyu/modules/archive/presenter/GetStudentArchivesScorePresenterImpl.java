/*
 * Fetches a student's academic record scores for a GetArchivesScoreView through
 * GetStudentArchivesScoreModelImpl. The request's JSON parameters are logged and the model call is
 * made. The reply is then either deserialized into StudentArchivesScoreResponse for
 * getArchivesCallBack or reported through getArchivesCallBackError. The model field is set in
 * initModel.
 */
package com.zenvetia.meiyu.modules.archive.presenter;

import com.zenvetia.meiyu.base.BasePresenter;
import com.zenvetia.meiyu.common.exception.NetWorkException;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.modules.archive.baseview.GetArchivesScoreView;
import com.zenvetia.meiyu.modules.archive.model.GetStudentArchivesScoreModelImpl;
import com.zenvetia.meiyu.modules.archive.vo.StudentArchivesScoreResponse;
import com.zenvetia.meiyu.modules.pk.vo.request.GetAcademicRecordsRequest;
import com.zenvetia.meiyu.utils.JsonUtils;
import com.fenbevel.utils.MyLogUtil;

public class GetStudentArchivesScorePresenterImpl extends BasePresenter<GetArchivesScoreView> {

    private GetStudentArchivesScoreModelImpl getStudentArchivesScoreModel;

    public GetStudentArchivesScorePresenterImpl(GetArchivesScoreView baseView) {
        super(baseView);
    }

    public void getStudentArchivesScore(final GetAcademicRecordsRequest request) {
        // Logs the request's JSON parameters through MyLogUtil.e before sending. This dereferences
        // request, so a null request throws here before any network call.
        MyLogUtil.e(request.getJsonParams());
        getStudentArchivesScoreModel.getStudentArchivesScore(request, new TransactionListener(mView) {
            @Override
            public void onSuccess(String data) {
                super.onSuccess(data);
                mView.getArchivesCallBack(JsonUtils.deserializeWithNull(data,StudentArchivesScoreResponse.class));
            }

            @Override
            public void onFailure(NetWorkException e) {
                super.onFailure(e);
                mView.getArchivesCallBackError();
            }
        });
    }

    @Override
    public void initModel() {
        getStudentArchivesScoreModel = new GetStudentArchivesScoreModelImpl();
    }

}
