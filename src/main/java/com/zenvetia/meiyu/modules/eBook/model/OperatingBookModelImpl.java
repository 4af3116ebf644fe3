/*
 * Model with one call: OperatingBook sends the request through BaseModel.get to
 * URLs.OPERATINGBOOK, and the given listener receives the result or the failure.
 */
package com.zenvetia.meiyu.modules.eBook.model;

import com.zenvetia.meiyu.base.BaseModel;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.common.net.URLs;
import com.zenvetia.meiyu.modules.eBook.vo.OperatingBookRequest;

public class OperatingBookModelImpl  extends BaseModel {
    public void OperatingBook(OperatingBookRequest request, TransactionListener transactionListener) {
        get(URLs.OPERATINGBOOK, request, transactionListener);
    }
}
