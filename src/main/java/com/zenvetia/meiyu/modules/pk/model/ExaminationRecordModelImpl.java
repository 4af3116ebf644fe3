/*
 * Passes the request entity to the GETTESTRESULT endpoint via BaseModel.get. The method returns
 * nothing, so results can reach the caller only through the listener.
 */
package com.zenvetia.meiyu.modules.pk.model;

import com.zenvetia.meiyu.base.BaseModel;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.common.net.URLs;
import com.zenvetia.meiyu.modules.pk.vo.request.ExaminationRecordRequest;

// 历史记录
public class ExaminationRecordModelImpl extends BaseModel {

    public void getDatas(ExaminationRecordRequest entity, TransactionListener listener) {
        get(URLs.GETTESTRESULT, entity, listener);
    }
}
