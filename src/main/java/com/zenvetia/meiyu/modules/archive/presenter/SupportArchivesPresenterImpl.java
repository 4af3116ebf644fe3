/*
 * Sends a support request for a student archive through SupportStudentArchivesModelImpl and
 * reports the result to a SupportArchivesView. On success the JSON reply is deserialized with
 * JsonUtils.deserialize into SupportArchivesResponse for supportArchivesCallBack. On
 * NetWorkException supportArchivesCallBackError is called without the exception.
 */
package com.zenvetia.meiyu.modules.archive.presenter;

import com.zenvetia.meiyu.base.BasePresenter;
import com.zenvetia.meiyu.common.exception.NetWorkException;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.modules.archive.baseview.SupportArchivesView;
import com.zenvetia.meiyu.modules.archive.model.SupportStudentArchivesModelImpl;
import com.zenvetia.meiyu.modules.archive.vo.SupportArchivesRequest;
import com.zenvetia.meiyu.modules.archive.vo.SupportArchivesResponse;
import com.zenvetia.meiyu.utils.JsonUtils;

public class SupportArchivesPresenterImpl extends BasePresenter<SupportArchivesView> {

    /**
     * Assigned in initModel and null before that, so the request method would throw
     * NullPointerException.
     */
    private SupportStudentArchivesModelImpl supportStudentArchivesModel;

    public SupportArchivesPresenterImpl(SupportArchivesView baseView) {
        super(baseView);
    }

    /**
     * Sends the SupportArchivesRequest, as given, through the model's supportArchives call.
     */
    public void getStudentArchivesScore(final SupportArchivesRequest request) {
        supportStudentArchivesModel.supportArchives(request, new TransactionListener(mView) {
            @Override
            public void onSuccess(String data) {
                super.onSuccess(data);
                mView.supportArchivesCallBack(JsonUtils.deserialize(data,SupportArchivesResponse.class));
            }

            @Override
            public void onFailure(NetWorkException e) {
                super.onFailure(e);
                mView.supportArchivesCallBackError();
            }
        });
    }

    @Override
    public void initModel() {
        supportStudentArchivesModel = new SupportStudentArchivesModelImpl();
    }

}
