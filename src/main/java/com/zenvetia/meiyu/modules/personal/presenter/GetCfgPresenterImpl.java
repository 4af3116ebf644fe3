/*
 * Fetches configuration through the config model and hands the deserialized GetCfgResponse to the
 * view. initModel must run first, because it creates the model that getCfg needs.
 */
package com.zenvetia.meiyu.modules.personal.presenter;

import com.zenvetia.meiyu.base.BasePresenter;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.modules.personal.model.GetCfgModelImpl;
import com.zenvetia.meiyu.modules.personal.model.IGetCfgModel;
import com.zenvetia.meiyu.modules.personal.view.IGetCfgView;
import com.zenvetia.meiyu.modules.personal.vo.request.GetCfgRequest;
import com.zenvetia.meiyu.modules.personal.vo.response.GetCfgResponse;
import com.zenvetia.meiyu.utils.JsonUtils;

public class GetCfgPresenterImpl extends BasePresenter<IGetCfgView> implements IGetCfgPresenter {
    private IGetCfgModel iGetCfgModel;

    public GetCfgPresenterImpl(IGetCfgView mView) {
        super(mView);
    }

    @Override
    public void initModel() {
        iGetCfgModel = new GetCfgModelImpl();
    }

    @Override
    public void getCfg(GetCfgRequest request) {
        // The listener is built with the view. Only onSuccess is overridden, so failures keep the
        // base handling.
        iGetCfgModel.getCfg(request, new TransactionListener(mView) {
            @Override
            public void onSuccess(String apiResponse) {
                // The base onSuccess runs before the view callback. The raw text is then
                // deserialized to GetCfgResponse.
                super.onSuccess(apiResponse);
                mView.getCfgCallback(JsonUtils.deserialize(apiResponse, GetCfgResponse.class));
            }
        });
    }
}
