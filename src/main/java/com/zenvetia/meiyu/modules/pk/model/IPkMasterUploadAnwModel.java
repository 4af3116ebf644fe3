/*
 * Declares one call that sends a PkMasterUploadAnwRequest together with a TransactionListener
 * callback.
 */
package com.zenvetia.meiyu.modules.pk.model;

import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.modules.pk.vo.PkMasterUploadAnwRequest;

public interface IPkMasterUploadAnwModel {
    void pkMasterUploadAnw(PkMasterUploadAnwRequest request,TransactionListener callBack);
}
