/*
 * Creates an archive from a CreateArchivesRequest and reports the result to CreatArchivesView.
 * createArchives passes the request to the model created in initModel. On success the JSON reply
 * is parsed into a CallbackBaseResponse for creatSuccess; on failure creatFailure is called.
 */
package com.zenvetia.meiyu.modules.archive.presenter;

import com.zenvetia.meiyu.base.BasePresenter;
import com.zenvetia.meiyu.base.CallbackBaseResponse;
import com.zenvetia.meiyu.common.exception.NetWorkException;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.modules.archive.baseview.CreatArchivesView;
import com.zenvetia.meiyu.modules.archive.model.CreateArchivesModelImpl;
import com.zenvetia.meiyu.modules.archive.vo.CreateArchivesRequest;
import com.zenvetia.meiyu.utils.JsonUtils;

public class CreateArchivesPresenterImpl extends BasePresenter<CreatArchivesView> {

    private CreateArchivesModelImpl createArchivesModel;

    public CreateArchivesPresenterImpl(CreatArchivesView view) {
        super(view);
    }

    public void createArchives(CreateArchivesRequest request) {
        // The listener is created without the view, and createArchivesModel must already have been
        // set by initModel.
        createArchivesModel.createArchives(request, new TransactionListener() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                // The base onSuccess runs before the reply is parsed and handed over.
                mView.creatSuccess(JsonUtils.deserialize(result, CallbackBaseResponse.class));
            }

            @Override
            public void onFailure(NetWorkException exception) {
                // On failure only the view's creatFailure runs; this override does not call the
                // base onFailure, though onSuccess does call its base.
                mView.creatFailure();
            }
        });
    }


    @Override
    public void initModel() {
        createArchivesModel = new CreateArchivesModelImpl();
    }

}
