/*
 * Exchanges power through ExchangePowerModelImp and reports the outcome to ExchangePowerView.
 * exchangePower sends the request with a listener. On success the result string is parsed into
 * UnlockLevelResponse and passed to exchangePowerCallBack; on failure exchangePowerError is
 * called. initModel creates the model and must come before any exchange.
 */
package com.zenvetia.meiyu.modules.pk.presenter;

import com.zenvetia.meiyu.base.BasePresenter;
import com.zenvetia.meiyu.common.exception.NetWorkException;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.modules.pk.model.ExchangePowerModelImp;
import com.zenvetia.meiyu.modules.pk.view.ExchangePowerView;
import com.zenvetia.meiyu.modules.pk.vo.request.ExchangePowerRequest;
import com.zenvetia.meiyu.modules.pk.vo.response.UnlockLevelResponse;
import com.zenvetia.meiyu.utils.JsonUtils;

public class ExchangePowerPresenterImp extends BasePresenter<ExchangePowerView> {
    ExchangePowerModelImp modelImp;

    public ExchangePowerPresenterImp(ExchangePowerView view) {
        super(view);
    }

    @Override
    public void initModel() {
        modelImp = new ExchangePowerModelImp();
    }

    public void exchangePower(ExchangePowerRequest request){
        modelImp.exchangePower(request, new TransactionListener() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                // The result is parsed as UnlockLevelResponse, so any change to that class also
                // affects this callback.
                mView.exchangePowerCallBack(JsonUtils.deserialize(result, UnlockLevelResponse.class));
            }

            @Override
            public void onFailure(NetWorkException error) {
                super.onFailure(error);
                mView.exchangePowerError();
            }
        });
    }
}
