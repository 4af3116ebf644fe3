/*
 * Fetches error questions with a GET request built from the given request object, and passes the
 * result to the listener.
 */
package com.zenvetia.meiyu.modules.myLibrary.model;

import com.zenvetia.meiyu.base.BaseModel;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.common.net.URLs;
import com.zenvetia.meiyu.modules.myLibrary.vo.request.GetErrorQeustionRequest;

public class ErrorModelImpl extends BaseModel implements IErrorModel {

    @Override
    public void getErrorQuestion(GetErrorQeustionRequest request, TransactionListener listener) {
        get(URLs.GETERRORQUESTION,request,listener);
    }
}
