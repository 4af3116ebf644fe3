/*
 * Binds a phone number by POSTing the request to a URL the caller supplies; the constructor passes
 * its view to BaseModel, and the listener receives the reply.
 */
package com.zenvetia.meiyu.modules.personal.model;

import com.zenvetia.meiyu.base.BaseModel;
import com.zenvetia.meiyu.base.IBaseView;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.modules.personal.vo.request.BindPhoneRequest;

public class BindPhoneModelImpl extends BaseModel {
    public BindPhoneModelImpl(IBaseView view) {
        super(view);
    }

    public void bindPhone(String url, BindPhoneRequest request, TransactionListener listener) {
        post(url, request, listener);
    }
}
