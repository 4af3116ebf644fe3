/*
 * Issues two parameterless GET requests for clearing error questions, one for the configuration
 * and one for the question list, each reporting to the given listener.
 */
package com.zenvetia.meiyu.modules.myLibrary.model;

import com.zenvetia.meiyu.base.BaseModel;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.common.net.URLs;

public class ClearErrorModelImpl extends BaseModel {
    public void getErrorConf(TransactionListener listener) {
        get(URLs.GETCLEARERRORCONG, listener);
    }

    public void getErrorQuesList(TransactionListener listener) {
        get(URLs.GETCLEARERRORLIST, listener);
    }
}
