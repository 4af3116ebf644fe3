/*
 * Sends a voice-check request as a GET to URLs.CHECKVOICE through BaseModel, and the result is
 * delivered to the given TransactionListener.
 */
package com.zenvetia.meiyu.modules.practice.model;

import com.zenvetia.meiyu.base.BaseModel;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.common.net.URLs;
import com.zenvetia.meiyu.modules.practice.vo.request.CheckVoiceRequest;

public class CheckVoiceModelImpl extends BaseModel {
    public void checkVoice(CheckVoiceRequest checkVoiceRequest, TransactionListener transactionListener) {
        get(URLs.CHECKVOICE,checkVoiceRequest,transactionListener);
    }
}
