/*
 * Requests game configuration through the gold power configuration model and returns it to the
 * view. getGameConf hands the request and an anonymous TransactionListener to
 * GetGoldPowerConfModelImp. On success the response string is parsed with Gson into a
 * GoldPowerConfBean; on failure the view's error method runs. initModel must run first, since it
 * assigns modelImp.
 */
package com.zenvetia.meiyu.modules.main.presenter;

import com.google.gson.Gson;
import com.zenvetia.meiyu.base.BasePresenter;
import com.zenvetia.meiyu.common.exception.NetWorkException;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.modules.main.beans.GoldPowerConfBean;
import com.zenvetia.meiyu.modules.main.model.GetGoldPowerConfModelImp;
import com.zenvetia.meiyu.modules.main.view.IGetGameConfView;
import com.zenvetia.meiyu.modules.main.vo.request.GetGameConfRequest;

/**
 * 获取游戏相关配置
 */
public class GetGameConfPresenterImp extends BasePresenter<IGetGameConfView> {
    public GetGameConfPresenterImp(IGetGameConfView mView) {
        super(mView);
    }
    GetGoldPowerConfModelImp modelImp;
    @Override
    public void initModel() {
        modelImp = new GetGoldPowerConfModelImp();
    }

    /**
     * Game configuration is requested through the gold power config model.
     */
    public void getGameConf(GetGameConfRequest request) {
        modelImp.getGoldPowerConf(request, new TransactionListener() {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                // Surrounding whitespace is trimmed before parsing, and trim requires a non-null
                // response here. A new Gson instance is made on every success.
                GoldPowerConfBean bean = new Gson().fromJson(response.trim(),GoldPowerConfBean.class);
                mView.getGameConfViewCallBack(bean);
            }

            @Override
            public void onFailure(NetWorkException networkException) {
                super.onFailure(networkException);
               // This runs after the base listener's failure handling.
               mView.getGameConfViewError();
            }
        });
    }
}
