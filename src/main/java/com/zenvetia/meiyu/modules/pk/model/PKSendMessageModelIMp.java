package com.zenvetia.meiyu.modules.pk.model;

import com.zenvetia.meiyu.base.BaseModel;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.common.net.URLs;
import com.zenvetia.meiyu.modules.pk.vo.PostPKMessageRequest;

public class PKSendMessageModelIMp extends BaseModel implements PKSendMessageModel {
    @Override
    public void getPKSendMessageCallBack(PostPKMessageRequest requestmodel, TransactionListener callBack) {
        // Sent with POST, unlike the GET calls that most models in this package use.
        post(URLs.INVITEPK, requestmodel, callBack);
    }
}
