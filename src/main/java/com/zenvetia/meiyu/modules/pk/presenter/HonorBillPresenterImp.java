/*
 * Loads data from GetHonorBillModel without any request object and reports either the parsed
 * GetHonorBillResponse or an error to the view. The model is created in initModel and must exist
 * before getHonorBill is called.
 */
package com.zenvetia.meiyu.modules.pk.presenter;

import com.zenvetia.meiyu.base.BasePresenter;
import com.zenvetia.meiyu.common.exception.NetWorkException;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.modules.pk.model.GetHonorBillModel;
import com.zenvetia.meiyu.modules.pk.view.GetHonorBillView;
import com.zenvetia.meiyu.modules.pk.vo.response.GetHonorBillResponse;
import com.zenvetia.meiyu.utils.JsonUtils;

public class HonorBillPresenterImp extends BasePresenter<GetHonorBillView> {

    private GetHonorBillModel getHonorBillModel;

    public HonorBillPresenterImp(GetHonorBillView getHonorBillView) {
        super(getHonorBillView);

    }

    @Override
    public void initModel() {
        getHonorBillModel = new GetHonorBillModel();
    }

    public void getHonorBill() {
        // The listener is built with no view argument, unlike the GuessWord presenters that pass
        // mView.
        getHonorBillModel.getHonorBill(new TransactionListener() {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                mView.getHonorBillCallBack(JsonUtils.deserializeWithNull(response, GetHonorBillResponse.class));
            }

            @Override
            public void onFailure(NetWorkException e) {
                super.onFailure(e);
                // Called after the base failure handling so the view can react to the error.
                mView.getHonorBillError();
            }
        });
    }
}
