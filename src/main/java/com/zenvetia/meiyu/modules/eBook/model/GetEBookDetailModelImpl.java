/*
 * Model with one call: GetEBookDetailList sends the detail request through BaseModel.get to
 * URLs.GETHOMEBOOKDETAILLIST and leaves the reply to the given listener.
 */
package com.zenvetia.meiyu.modules.eBook.model;

import com.zenvetia.meiyu.base.BaseModel;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.common.net.URLs;
import com.zenvetia.meiyu.modules.eBook.vo.GetBookDetailRequest;

public class GetEBookDetailModelImpl  extends BaseModel {
    public void GetEBookDetailList(GetBookDetailRequest request, TransactionListener transactionListener) {
        get(URLs.GETHOMEBOOKDETAILLIST, request, transactionListener);
    }
}
