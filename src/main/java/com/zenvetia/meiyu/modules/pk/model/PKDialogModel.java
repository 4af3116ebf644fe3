/*
 * Declares one call that sends a GetPKBillboardDialogRequest together with a TransactionListener
 * callback.
 */
package com.zenvetia.meiyu.modules.pk.model;

import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.modules.pk.vo.GetPKBillboardDialogRequest;

public interface PKDialogModel {
    void getPKData(GetPKBillboardDialogRequest request, TransactionListener callBack);

}
