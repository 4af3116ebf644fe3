/*
 * Wraps one archive query as a GET: the inherited BaseModel helper gets the caller's request and
 * listener, addressed to the EVALUATION endpoint.
 */
package com.zenvetia.meiyu.modules.archive.model;

import com.zenvetia.meiyu.base.BaseModel;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.common.net.URLs;
import com.zenvetia.meiyu.modules.archive.vo.request.AcademicRecordsNewRequest;

/**
 * 学术档案
 */
public class AcademicRecordsModelImpl extends BaseModel {

    public void getAcademicRecords(AcademicRecordsNewRequest request, TransactionListener listener) {
        get(URLs.EVALUATION, request, listener);
    }
}
