/*
 * Sends an exchange request to the exchange endpoint through the inherited get helper. The void
 * method reports nothing itself, so callers rely on the listener.
 */
package com.zenvetia.meiyu.modules.pk.model;

import com.zenvetia.meiyu.base.BaseModel;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.common.net.URLs;
import com.zenvetia.meiyu.modules.pk.vo.request.ExchangePowerRequest;

public class ExchangePowerModelImp extends BaseModel {
    public void exchangePower(ExchangePowerRequest request, TransactionListener listener) {
        get(URLs.exchange, request, listener);
    }
}
