/*
 * Loads practice sets by handing the request to a model that initModel builds with the view, then
 * turning the JSON reply into a LoadSpecifiedPracticeResponse for loadPracticeCallback. Only
 * onSuccess is overridden, so a failure gets the view-aware TransactionListener's default
 * handling, and the view has no error callback here.
 */
package com.zenvetia.meiyu.modules.practice.presenter;

import com.zenvetia.meiyu.base.BasePresenter;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.modules.practice.model.IPracticeModel;
import com.zenvetia.meiyu.modules.practice.model.PracticeModelImpl;
import com.zenvetia.meiyu.modules.practice.view.IPracticeView;
import com.zenvetia.meiyu.modules.practice.vo.request.LoadPracticesRequest;
import com.zenvetia.meiyu.modules.practice.vo.request.LoadSpecifiedPracticeResponse;
import com.zenvetia.meiyu.utils.JsonUtils;

public class PracticePresenterImpl extends BasePresenter<IPracticeView> implements IPracticePresenter {

    private IPracticeModel iPracticeModel;

    public PracticePresenterImpl(IPracticeView mView) {
        super(mView);
    }

    @Override
    public void initModel() {
        iPracticeModel = new PracticeModelImpl(mView);
    }

    @Override
    public void loadPractices(LoadPracticesRequest designedExcerciseRequest) {

        iPracticeModel.loadPractices(designedExcerciseRequest, new TransactionListener(mView) {
            @Override
            public void onSuccess(String json) {
                super.onSuccess(json);
                // The reply is parsed into the same response type that the specified-practice
                // loader uses, imported from the request package.
                mView.loadPracticeCallback(JsonUtils.deserialize(json, LoadSpecifiedPracticeResponse.class));
            }
        });
    }

}
