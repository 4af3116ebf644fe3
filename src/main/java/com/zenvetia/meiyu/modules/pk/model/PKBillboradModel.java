/*
 * Declares one call that fetches a PK billboard list for a GetPKBillboradRequest and reports
 * through a TransactionListener.
 */
package com.zenvetia.meiyu.modules.pk.model;

import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.modules.pk.vo.GetPKBillboradRequest;

public interface PKBillboradModel {
    void getPKBillboradList(GetPKBillboradRequest request,TransactionListener callBack);
}
