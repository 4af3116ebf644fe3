/*
 * Resets a password by turning a ResetPasswordRequest into a parameter map and sending it through
 * the APIManager service built with the view. The result goes to resetCallback or
 * resetErrorCallback on an IResetPasswordView.
 */
package com.zenvetia.meiyu.modules.login.presenter;

import com.zenvetia.meiyu.base.BasePresenter;
import com.zenvetia.meiyu.common.newNetWork.APIManager;
import com.zenvetia.meiyu.common.newNetWork.BaseCallBack;
import com.zenvetia.meiyu.modules.login.model.IResetPasswordModel;
import com.zenvetia.meiyu.modules.login.model.ResetPasswordModelImpl;
import com.zenvetia.meiyu.modules.login.view.IResetPasswordView;
import com.zenvetia.meiyu.modules.login.vo.request.ResetPasswordRequest;

import java.util.LinkedHashMap;
import java.util.Map;

public class ResetPasswordPresenterIpml extends BasePresenter<IResetPasswordView> implements IResetPasswordPresenter {

    private IResetPasswordModel iResetPasswordModel;

    public ResetPasswordPresenterIpml(IResetPasswordView mView) {
        super(mView);
    }

    @Override
    public void initModel() {
        iResetPasswordModel = new ResetPasswordModelImpl();
    }

    @Override
    public void reset(ResetPasswordRequest request) {
        // As in the login presenters, a null request yields an empty LinkedHashMap, so the reset
        // call is still sent, just without parameters.
        Map<String, String> params = null;
        if (request != null) {
            params = request.getMapParams();
        } else {
            params = new LinkedHashMap<>();
        }

        APIManager.getInstance().getAPIService(mView)
                .mobileResetPasswd(params)
                .enqueue(new BaseCallBack(mView) {

                    @Override
                    public void success(Object o, int code, String msg) {
                        mView.resetCallback();
                    }

                    @Override
                    public void failure(int code, String msg) {
                        mView.resetErrorCallback(msg);
                    }
                });
    }
}
