/*
 * Requests billboard data through GetPanioBillModelImp and passes the outcome to
 * IPanioGameBillboradView. The listener is built with the view. Its success path parses the result
 * into GetPanioGameBillResponse with deserializeWithNull and calls getPanioGameBillCallBack. Its
 * failure path calls getPanioGameBillError after the base handling.
 */
package com.zenvetia.meiyu.modules.pk.presenter;

import com.zenvetia.meiyu.base.BasePresenter;
import com.zenvetia.meiyu.common.exception.NetWorkException;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.modules.pk.model.GetPanioBillModelImp;
import com.zenvetia.meiyu.modules.pk.view.IPanioGameBillboradView;
import com.zenvetia.meiyu.modules.pk.vo.request.GetPanioBillRequest;
import com.zenvetia.meiyu.modules.pk.vo.response.GetPanioGameBillResponse;
import com.zenvetia.meiyu.utils.JsonUtils;

/**
 * Loads the piano game leaderboard.
 */
public class GetPanioBillPresenterImp extends BasePresenter<IPanioGameBillboradView> {
    private GetPanioBillModelImp getPanioBillModelImp;

    public GetPanioBillPresenterImp(IPanioGameBillboradView view) {
        super(view);
    }

    /**
     * getPanioBillModelImp is assigned only in initModel, so that method must run first.
     */
    public void getPanioBillModeData(GetPanioBillRequest getRequest) {
        getPanioBillModelImp.getPanioBillData(
                getRequest, new TransactionListener(mView) {
                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);
                        // The view receives whatever object deserializeWithNull returns for the
                        // raw string.
                        mView.getPanioGameBillCallBack(JsonUtils.deserializeWithNull(result, GetPanioGameBillResponse.class));
                    }

                    @Override
                    public void onFailure(NetWorkException error) {
                        super.onFailure(error);
                        // The error hook gets nothing from the NetWorkException.
                        mView.getPanioGameBillError();
                    }
                });

    }

    @Override
    public void initModel() {
        getPanioBillModelImp = new GetPanioBillModelImp();
    }
}
