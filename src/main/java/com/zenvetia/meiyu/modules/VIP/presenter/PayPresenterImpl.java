/*
 * Turns purchase actions from the payment view into model calls and hands the parsed replies back
 * to the view. Each action passes its request to the model created in initModel. On success it
 * deserializes the JSON text into the matching response class and then calls the view's callback.
 */
package com.zenvetia.meiyu.modules.VIP.presenter;

import com.zenvetia.meiyu.base.BasePresenter;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.modules.VIP.model.IPayModel;
import com.zenvetia.meiyu.modules.VIP.model.PayModelImpl;
import com.zenvetia.meiyu.modules.VIP.view.IPayView;
import com.zenvetia.meiyu.modules.VIP.vo.request.BuyPackageRequest;
import com.zenvetia.meiyu.modules.VIP.vo.request.BuyVipRequest;
import com.zenvetia.meiyu.modules.VIP.vo.response.BuyPackageResponse;
import com.zenvetia.meiyu.modules.VIP.vo.response.BuyVipResponse;
import com.zenvetia.meiyu.utils.JsonUtils;

public class PayPresenterImpl extends BasePresenter<IPayView> implements IPayPresenter {

    /**
     * This field is assigned only in initModel, so initModel must have run before either purchase
     * action is called.
     */
    private IPayModel iPayModel;

    public PayPresenterImpl(IPayView baseView) {
        super(baseView);
    }

    @Override
    public void buyPackage(BuyPackageRequest request) {
        iPayModel.buyPackage(request, new TransactionListener(mView) {
            @Override
            public void onSuccess(String result) {
                // The base listener's success handling runs first, and then the reply is parsed
                // and delivered.
                super.onSuccess(result);
                mView.buyPackageCallback(JsonUtils.deserialize(result, BuyPackageResponse.class));
            }
        });
    }

    @Override
    public void bugVip(BuyVipRequest request) {
        iPayModel.bugVip(request, new TransactionListener(mView) {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                mView.buyVipCallback(JsonUtils.deserialize(result, BuyVipResponse.class));
            }
        });
    }

    @Override
    public void initModel() {
        iPayModel = new PayModelImpl(mView);
    }
}
