/*
 * Carries out logout and unsubscribe, each sending its own request with a GET to its own fixed
 * URL, URLs.LOGOUT or URLs.UNSUBSCRIBE, and reporting the result to the caller's
 * TransactionListener.
 */
package com.zenvetia.meiyu.modules.personal.model;

import com.zenvetia.meiyu.base.BaseModel;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.common.net.URLs;
import com.zenvetia.meiyu.modules.personal.vo.request.LogoutRequest;
import com.zenvetia.meiyu.modules.personal.vo.request.UnsubscribeRequest;

public class SettingsModelImpl extends BaseModel implements ISettingsModel {
    @Override
    public void logout(LogoutRequest request, TransactionListener listener) {
        get(URLs.LOGOUT, request, listener);
    }

    @Override
    public void unsubscribe(UnsubscribeRequest request, TransactionListener listener) {
        get(URLs.UNSUBSCRIBE, request, listener);
    }
}
