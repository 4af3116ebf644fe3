/*
 * Deletes an archive and tells DelArchivesView how it went. delArchive gives the request to the
 * model created in initModel, along with a TransactionListener bound to mView. Success parses the
 * JSON into DelArchivesResponse, and failure calls delArchivesError.
 */
package com.zenvetia.meiyu.modules.archive.presenter;

import com.zenvetia.meiyu.base.BasePresenter;
import com.zenvetia.meiyu.common.exception.NetWorkException;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.modules.archive.baseview.DelArchivesView;
import com.zenvetia.meiyu.modules.archive.model.DelArchivesModelImpl;
import com.zenvetia.meiyu.modules.archive.vo.DelArchivesRequest;
import com.zenvetia.meiyu.modules.archive.vo.DelArchivesResponse;
import com.zenvetia.meiyu.utils.JsonUtils;

public class DelArchivesPresenterImpl extends BasePresenter<DelArchivesView>{

    private DelArchivesModelImpl delArchivesModel;

    public DelArchivesPresenterImpl(DelArchivesView view) {
        super(view);
    }

    public void delArchive(DelArchivesRequest request){
        // delArchivesModel is null until initModel runs, so that must happen before any delete.
        delArchivesModel.delArchive(request, new TransactionListener(mView) {
            @Override
            public void onSuccess(String result) {
                // The base success handling runs first, then the JSON is parsed into
                // DelArchivesResponse for the view.
                super.onSuccess(result);
                mView.delArchivesCallBack(JsonUtils.deserialize(result ,DelArchivesResponse.class));
            }

            @Override
            public void onFailure(NetWorkException exception) {
                // The base failure handling runs before the view's error callback, so both take
                // effect on every failure.
                super.onFailure(exception);
                mView.delArchivesError();
            }
        });
    }
    @Override
    public void initModel() {
        delArchivesModel = new DelArchivesModelImpl();
    }
}
