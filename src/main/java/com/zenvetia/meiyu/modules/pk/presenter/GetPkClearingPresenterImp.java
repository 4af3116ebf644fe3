/*
 * Requests PK clearing data. getPKClearing passes a PKClearingRequest to GetPkClearingModel. The
 * listener then either routes a parsed GetPKClearingResponse to getPkClearingCallback or signals
 * getPkClearingError on failure. initModel must run before the first request.
 */
package com.zenvetia.meiyu.modules.pk.presenter;

import com.zenvetia.meiyu.base.BasePresenter;
import com.zenvetia.meiyu.common.exception.NetWorkException;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.modules.pk.model.GetPkClearingModel;
import com.zenvetia.meiyu.modules.pk.view.GetPkClearingView;
import com.zenvetia.meiyu.modules.pk.vo.request.PKClearingRequest;
import com.zenvetia.meiyu.modules.pk.vo.response.GetPKClearingResponse;
import com.zenvetia.meiyu.utils.JsonUtils;

public class GetPkClearingPresenterImp extends BasePresenter<GetPkClearingView> {

    /**
     * Public and non-final, so outside code can read or replace the model. It stays null until
     * initModel runs.
     */
    public GetPkClearingModel model;

    public GetPkClearingPresenterImp(GetPkClearingView view) {
        super(view);
    }

    @Override
    public void initModel() {
        model = new GetPkClearingModel();
    }

    public void getPKClearing(PKClearingRequest request){
        // Here the listener is built without the view, unlike in the level and piano presenters.
        model.getPkClearing(request, new TransactionListener() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                mView.getPkClearingCallback(JsonUtils.deserialize(result,GetPKClearingResponse.class));
            }

            @Override
            public void onFailure(NetWorkException error) {
                super.onFailure(error);
                mView.getPkClearingError();
            }
        });
    }
}
