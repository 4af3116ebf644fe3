/*
 * Fetches e-book tests through a model that initModel builds with the view, so getEBookTests needs
 * initModel to have run first. The listener overrides the untagged onSuccess and onFailure.
 * Success turns the JSON into an EBookTestResponse for the view; failure makes a bare error call
 * with no details.
 */
package com.zenvetia.meiyu.modules.practice.presenter;

import com.zenvetia.meiyu.base.BasePresenter;
import com.zenvetia.meiyu.common.exception.NetWorkException;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.modules.practice.model.GetEBookTestModelImpl;
import com.zenvetia.meiyu.modules.practice.view.IEBookTestView;
import com.zenvetia.meiyu.modules.practice.vo.request.GetEBookTestRequest;
import com.zenvetia.meiyu.modules.practice.vo.response.EBookTestResponse;
import com.zenvetia.meiyu.utils.JsonUtils;

public class EBookTestPresenterImpl extends BasePresenter<IEBookTestView> {
    private GetEBookTestModelImpl testModel;

    public EBookTestPresenterImpl(IEBookTestView mView) {
        super(mView);
    }

    @Override
    public void initModel() {
        // The model receives the view at construction.
        testModel = new GetEBookTestModelImpl(mView);
    }

    public void getEBookTests(GetEBookTestRequest eBookTestRequest) {
        testModel.getEBookTests(eBookTestRequest, new TransactionListener() {
            @Override
            public void onSuccess(String json) {
                super.onSuccess(json);
                mView.getEBookTest(JsonUtils.deserialize(json, EBookTestResponse.class));
            }

            @Override
            public void onFailure(NetWorkException exception) {
                super.onFailure(exception);
                // The exception goes only to the superclass handler; getEBookTestError carries no
                // code or message.
                mView.getEBookTestError();
            }
        });
    }
}
