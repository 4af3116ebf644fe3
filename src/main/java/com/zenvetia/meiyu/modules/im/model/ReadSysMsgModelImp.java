/*
 * Hands a ReadSysMsgRequest to the URLs.readSystemMsg endpoint through BaseModel's get, and the
 * outcome goes to the caller's TransactionListener.
 */
package com.zenvetia.meiyu.modules.im.model;

import com.zenvetia.meiyu.base.BaseModel;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.common.net.URLs;
import com.zenvetia.meiyu.modules.im.vo.request.ReadSysMsgRequest;

public class ReadSysMsgModelImp extends BaseModel {

    public void readSysMsg(ReadSysMsgRequest request, TransactionListener transactionListener) {
        get(URLs.readSystemMsg, request, transactionListener);
    }
}
