/*
 * Loads student archive data through GetNewStudentArchivesModelImpl and reports it to a
 * GetNewArchivesView. Both request methods share one result path: the JSON reply is deserialized
 * into NewStudentArchivesResponse and passed to getArchivesCallBack. Any NetWorkException ends in
 * getArchivesCallBackError with no detail. The model is created in initModel, which must run
 * before either request.
 */
package com.zenvetia.meiyu.modules.archive.presenter;

import com.zenvetia.meiyu.base.BasePresenter;
import com.zenvetia.meiyu.common.exception.NetWorkException;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.modules.archive.baseview.GetNewArchivesView;
import com.zenvetia.meiyu.modules.archive.model.GetNewStudentArchivesModelImpl;
import com.zenvetia.meiyu.modules.archive.vo.GetActionJoinDetailRequest;
import com.zenvetia.meiyu.modules.archive.vo.GetNewStudentArchivesRequest;
import com.zenvetia.meiyu.modules.archive.vo.NewStudentArchivesResponse;
import com.zenvetia.meiyu.utils.JsonUtils;

public class GetNewStudentArchivesPresenterImpl extends BasePresenter<GetNewArchivesView> {

    /**
     * Null until initModel runs.
     */
    private GetNewStudentArchivesModelImpl getStudentArchivesModel;

    public GetNewStudentArchivesPresenterImpl(GetNewArchivesView baseView) {
        super(baseView);
    }

    /**
     * Forwards the request and the type string to the model unchanged, and the presenter itself
     * does not inspect type.
     */
    public void getStudentArchivesScore(final GetNewStudentArchivesRequest request, String type) {
        getStudentArchivesModel.getNewStudentArchives(request,type, new TransactionListener(mView) {
            @Override
            public void onSuccess(String data) {
                super.onSuccess(data);
                mView.getArchivesCallBack(JsonUtils.deserialize(data,NewStudentArchivesResponse.class));
            }

            @Override
            public void onFailure(NetWorkException e) {
                super.onFailure(e);
                mView.getArchivesCallBackError();
            }
        });
    }

    /**
     * Takes a different model call and request type but reports through the same view callbacks as
     * getStudentArchivesScore, so the view cannot tell the two replies apart by callback.
     */
    public void getActionJoinDetail(GetActionJoinDetailRequest getActionJoinDetailRequest) {
        getStudentArchivesModel.getActionJoinDetail(getActionJoinDetailRequest, new TransactionListener() {
            @Override
            public void onSuccess(String data) {
                super.onSuccess(data);
                mView.getArchivesCallBack(JsonUtils.deserialize(data,NewStudentArchivesResponse.class));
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
        getStudentArchivesModel = new GetNewStudentArchivesModelImpl();
    }

}
