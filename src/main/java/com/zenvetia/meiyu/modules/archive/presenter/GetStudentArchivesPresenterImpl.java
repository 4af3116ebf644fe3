/*
 * Requests a student archive list through GetStudentArchivesModelImpl.getStudentArchives2 and
 * passes the outcome to a GetStudentArchivesView. On success the JSON string is deserialized with
 * JsonUtils.deserializeWithNull into StudentArchiversInfoResponse for getStudentArchivesCallBack.
 * On failure getStudentArchivesCallBackError is called without the exception.
 */
package com.zenvetia.meiyu.modules.archive.presenter;

import com.zenvetia.meiyu.base.BasePresenter;
import com.zenvetia.meiyu.common.exception.NetWorkException;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.modules.archive.baseview.GetStudentArchivesView;
import com.zenvetia.meiyu.modules.archive.model.GetStudentArchivesModelImpl;
import com.zenvetia.meiyu.modules.archive.vo.StudentArchiversInfoRequest;
import com.zenvetia.meiyu.modules.archive.vo.StudentArchiversInfoResponse;
import com.zenvetia.meiyu.utils.JsonUtils;

public class GetStudentArchivesPresenterImpl extends BasePresenter<GetStudentArchivesView> {

    /**
     * Created in initModel, and getStudentArchivesList relies on it being set.
     */
    private GetStudentArchivesModelImpl getStudentArchivesModel;

    public GetStudentArchivesPresenterImpl(GetStudentArchivesView baseView) {
        super(baseView);
    }
    public void getStudentArchivesList(final StudentArchiversInfoRequest request){
        getStudentArchivesModel.getStudentArchives2(request, new TransactionListener(mView) {

            @Override
            public void onSuccess(String data) {
                // The super call runs before the view is updated, so the listener's base handling
                // always comes ahead of the view callback.
                super.onSuccess(data);
                mView.getStudentArchivesCallBack(JsonUtils.deserializeWithNull(data,StudentArchiversInfoResponse.class));
            }

            @Override
            public void onFailure(NetWorkException e) {
                super.onFailure(e);
                mView.getStudentArchivesCallBackError();
            }
        });
    }

    @Override
    public void initModel() {
        getStudentArchivesModel = new GetStudentArchivesModelImpl();
    }

}
