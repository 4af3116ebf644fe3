/*
 * Contract for two account actions, logout and unsubscribe, each taking its own request type and
 * reporting through a TransactionListener.
 */
package com.zenvetia.meiyu.modules.personal.model;

import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.modules.personal.vo.request.LogoutRequest;
import com.zenvetia.meiyu.modules.personal.vo.request.UnsubscribeRequest;

public interface ISettingsModel {
    void logout(LogoutRequest request, TransactionListener listener);
    void unsubscribe(UnsubscribeRequest request,TransactionListener listener);
}
