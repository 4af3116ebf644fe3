package com.zenvetia.meiyu.modules.pk.model;

import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.modules.pk.vo.PostPKMessageRequest;

public interface PKSendMessageModel {
    /**
     * Sends a PK invitation message; the reply is reported through callBack.
     */
    void getPKSendMessageCallBack(PostPKMessageRequest requestmodel, TransactionListener callBack);
}
