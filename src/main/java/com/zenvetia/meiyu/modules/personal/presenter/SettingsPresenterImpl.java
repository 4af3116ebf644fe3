/*
 * Runs two account actions, logout and unsubscribe, through the settings model and passes each
 * parsed reply to its own view callback. The two paths differ. Logout uses a listener built
 * without the view and reads the reply into a new LogoutResponse with JsonUtils.readResponse.
 * Unsubscribe uses a listener built with the view, calls the base handlers and deserializes the
 * reply to UnsubscribeResponse. initModel must run before either call.
 */
package com.zenvetia.meiyu.modules.personal.presenter;

import com.zenvetia.meiyu.base.BasePresenter;
import com.zenvetia.meiyu.common.exception.NetWorkException;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.modules.personal.model.ISettingsModel;
import com.zenvetia.meiyu.modules.personal.model.SettingsModelImpl;
import com.zenvetia.meiyu.modules.personal.view.ISettingsView;
import com.zenvetia.meiyu.modules.personal.vo.request.LogoutRequest;
import com.zenvetia.meiyu.modules.personal.vo.request.UnsubscribeRequest;
import com.zenvetia.meiyu.modules.personal.vo.response.LogoutResponse;
import com.zenvetia.meiyu.modules.personal.vo.response.UnsubscribeResponse;
import com.zenvetia.meiyu.utils.JsonUtils;

public class SettingsPresenterImpl extends BasePresenter<ISettingsView> implements ISettingsPresenter {
    private ISettingsModel iSettingsModel;

    public SettingsPresenterImpl(ISettingsView mView) {
        super(mView);
    }

    @Override
    public void initModel() {
        iSettingsModel = new SettingsModelImpl();
    }

    @Override
    public void logout(LogoutRequest request) {
        // Only onSuccess is overridden here, so logout failures get the base TransactionListener
        // handling.
        iSettingsModel.logout(request, new TransactionListener() {
            @Override
            public void onSuccess(String apiResponse) {
                LogoutResponse response = new LogoutResponse();
                mView.logoutCallback(JsonUtils.readResponse(response, apiResponse));
            }
        });
    }

    @Override
    public void unsubscribe(UnsubscribeRequest request) {
        iSettingsModel.unsubscribe(request, new TransactionListener(mView) {
            @Override
            public void onSuccess(String apiResponse) {
                super.onSuccess(apiResponse);
                mView.unsubscribeCallback(JsonUtils.deserialize(apiResponse, UnsubscribeResponse.class));
            }

            @Override
            public void onFailure(NetWorkException exception) {
                // This override only delegates to the base listener, so a failure adds no view
                // callback.
                super.onFailure(exception);
            }
        });
    }
}
