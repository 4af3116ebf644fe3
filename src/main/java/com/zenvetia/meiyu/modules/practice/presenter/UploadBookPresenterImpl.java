/*
 * Uploads a textbook study record through UploadBookModelImpl and reports back to its view.
 * initModel must create the model before uploadTextbookStudyRecord is called, or the call hits a
 * null field. Success parses the raw JSON result for uploadBookCallback. Failure runs the base
 * handling, then calls uploadBookError.
 */
package com.zenvetia.meiyu.modules.practice.presenter;

import com.zenvetia.meiyu.base.BasePresenter;
import com.zenvetia.meiyu.base.CallbackBaseResponse;
import com.zenvetia.meiyu.common.exception.NetWorkException;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.modules.practice.model.UploadBookModelImpl;
import com.zenvetia.meiyu.modules.practice.view.UoloadBookView;
import com.zenvetia.meiyu.modules.practice.vo.request.UploadBookRequest;
import com.zenvetia.meiyu.utils.JsonUtils;

public class UploadBookPresenterImpl extends BasePresenter<UoloadBookView> {

    private UploadBookModelImpl uploadBookModel;

    public UploadBookPresenterImpl(UoloadBookView mView) {
        super(mView);
    }

    @Override
    public void initModel() {
        uploadBookModel = new UploadBookModelImpl();
    }


    public void uploadTextbookStudyRecord(UploadBookRequest request) {

        uploadBookModel.uploadTextbookStudyRecord(request, new TransactionListener() {
            @Override
            public void onSuccess(String result) {
                // The base handler runs before parsing. The result is read as a generic
                // CallbackBaseResponse rather than a request-specific type, so the view gets only
                // the common response fields.
                super.onSuccess(result);
                mView.uploadBookCallback(JsonUtils.deserialize(result, CallbackBaseResponse.class));
            }

            @Override
            public void onFailure(NetWorkException e) {
                super.onFailure(e);
                mView.uploadBookError();
            }
        });
    }
}
