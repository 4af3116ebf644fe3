/*
 * Loads one specified practice set through the model created in initModel. The parsed
 * LoadSpecifiedPracticeResponse goes to the same IPracticeView callback that the general practice
 * loader uses. loadSpecifiedPractice depends on initModel having run first, because the model
 * field is null until then. Only onSuccess is overridden on the listener.
 */
package com.zenvetia.meiyu.modules.practice.presenter;

import com.zenvetia.meiyu.base.BasePresenter;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.modules.practice.model.IPracticeSpecifiedModel;
import com.zenvetia.meiyu.modules.practice.model.PracticeSpecifiedModelImpl;
import com.zenvetia.meiyu.modules.practice.view.IPracticeView;
import com.zenvetia.meiyu.modules.practice.vo.request.LoadSpecifiedPracticeRequest;
import com.zenvetia.meiyu.modules.practice.vo.request.LoadSpecifiedPracticeResponse;
import com.zenvetia.meiyu.utils.JsonUtils;

public class PracticeSepecifiedPresenterImpl extends BasePresenter<IPracticeView> implements IPracticeSepecifiedPresenter {

    private IPracticeSpecifiedModel iPracticeSpecifiedModel;

    public PracticeSepecifiedPresenterImpl(IPracticeView mView) {
        super(mView);
    }

    @Override
    public void loadSpecifiedPractice(LoadSpecifiedPracticeRequest sepecifiedPracticeRequest) {

        // The listener is given the view in its constructor, as the model is.
        iPracticeSpecifiedModel.loadSpecifiedPractice(sepecifiedPracticeRequest, new TransactionListener(mView) {
            @Override
            public void onSuccess(String json) {
                super.onSuccess(json);
                mView.loadPracticeCallback(JsonUtils.deserialize(json, LoadSpecifiedPracticeResponse.class));
            }
        });
    }

    @Override
    public void initModel() {
        iPracticeSpecifiedModel = new PracticeSpecifiedModelImpl(mView);
    }
}
