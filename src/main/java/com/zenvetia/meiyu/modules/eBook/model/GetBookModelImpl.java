/*
 * Model for book-list requests: each method sends its request object with BaseModel.get to a fixed
 * URLs endpoint and passes the given listener on for the reply.
 */
package com.zenvetia.meiyu.modules.eBook.model;

import com.zenvetia.meiyu.base.BaseModel;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.common.net.URLs;
import com.zenvetia.meiyu.modules.eBook.vo.GetBookRequest;
import com.zenvetia.meiyu.modules.eBook.vo.GetHomeBookRequest;

public class GetBookModelImpl extends BaseModel {
    public void GetBookList(GetBookRequest request, TransactionListener transactionListener) {
        get(URLs.GETBOOKLIST, request, transactionListener);
    }
    /**
     * Same pattern as GetBookList, but it targets the home-list endpoint.
     */
    public void GetHomeBookList(GetHomeBookRequest request, TransactionListener transactionListener) {
        get(URLs.GETHOMEBOOKLIST, request, transactionListener);
    }
}
