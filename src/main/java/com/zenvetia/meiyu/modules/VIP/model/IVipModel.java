/*
 * Declares the call that fetches the list of membership packages and reports the reply through a
 * TransactionListener.
 */
package com.zenvetia.meiyu.modules.VIP.model;

import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.modules.VIP.vo.request.LoadVipPackageRequest;

public interface IVipModel {
    void loadVipPackage(LoadVipPackageRequest request, TransactionListener transactionListener);
}
