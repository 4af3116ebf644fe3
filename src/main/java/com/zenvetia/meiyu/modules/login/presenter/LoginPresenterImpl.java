/*
 * Sends the phone message-code requests used during login and reports each result to an
 * ILoginView. getYzm and check each turn their request into a parameter map and call the
 * APIManager service built with the view. Each then maps the callback's success or failure onto a
 * matching pair of view methods.
 */
package com.zenvetia.meiyu.modules.login.presenter;

import com.zenvetia.meiyu.base.BasePresenter;
import com.zenvetia.meiyu.common.newNetWork.APIManager;
import com.zenvetia.meiyu.common.newNetWork.BaseCallBack;
import com.zenvetia.meiyu.modules.login.model.ILoginModel;
import com.zenvetia.meiyu.modules.login.model.LoginModelImpl;
import com.zenvetia.meiyu.modules.login.view.ILoginView;
import com.zenvetia.meiyu.modules.login.vo.request.CheckYzmRequest;
import com.zenvetia.meiyu.modules.login.vo.request.GetYzmRequest;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 登录时用到的各种请求
 */
public class LoginPresenterImpl extends BasePresenter<ILoginView> implements ILoginPresenter {

    ILoginModel iLoginModel;

    public LoginPresenterImpl(ILoginView mView) {
        super(mView);
    }

    @Override
    public void initModel() {
        iLoginModel = new LoginModelImpl(mView);
    }

    @Override
    public void getYzm(GetYzmRequest request) {

        // A null request becomes an empty LinkedHashMap, so the call is still made, just with no
        // parameters.
        Map<String, String> params = null;
        if (request != null) {
            params = request.getMapParams();
        } else {
            params = new LinkedHashMap<>();
        }

        APIManager.getInstance()
                .getAPIService(mView)
                .getMobileSendMessage(params)
                .enqueue(new BaseCallBack<String>(mView) {

                    @Override
                    public void success(String s, int code, String msg) {
                        // The success body is passed on as a plain String, while the failure side
                        // passes only the message and drops the code.
                        mView.getYzmCallback(s);
                    }

                    @Override
                    public void failure(int code, String msg) {
                        mView.getYzmErrorCallback(msg);
                    }
                });
    }

    @Override
    public void check(CheckYzmRequest request) {
        Map<String, String> params = null;
        if (request != null) {
            params = request.getMapParams();
        } else {
            params = new LinkedHashMap<>();
        }

        APIManager.getInstance().getAPIService(mView)
                .checkMessageCode(params)
                .enqueue(new BaseCallBack(mView) {

                    @Override
                    public void success(Object o, int code, String msg) {
                        mView.checkYzmCallback();
                    }

                    @Override
                    public void failure(int code, String msg) {
                        mView.checkYzmErrorCallback(msg);
                    }
                });
    }

}
