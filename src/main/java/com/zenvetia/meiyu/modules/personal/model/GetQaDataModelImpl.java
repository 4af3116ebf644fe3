/*
 * Loads Q&A data with a GET of the request to URLs.getQaData, and the result goes to the
 * TransactionListener passed in.
 */
package com.zenvetia.meiyu.modules.personal.model;

import com.zenvetia.meiyu.base.BaseModel;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.common.net.URLs;
import com.zenvetia.meiyu.modules.personal.vo.request.GetQaDataRequest;

public class GetQaDataModelImpl extends BaseModel {
    public void getQaData(GetQaDataRequest request, TransactionListener listener) {
        get(URLs.getQaData, request, listener);
    }
}
