/*
 * Sends a mobile message request with a GET to a URL the caller chooses; the constructor passes
 * its view to BaseModel, and the listener gets the reply.
 */
package com.zenvetia.meiyu.modules.personal.model;

import com.zenvetia.meiyu.base.BaseModel;
import com.zenvetia.meiyu.base.IBaseView;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.modules.personal.vo.request.MobileSendMessageRequest;

public class SendYZMModelImpl extends BaseModel {
    public SendYZMModelImpl(IBaseView view) {
        super(view);
    }

    public void sendYZM(String url, MobileSendMessageRequest request, TransactionListener listener) {
        get(url, request, listener);
    }
}
