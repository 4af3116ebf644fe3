/*
 * Declares the two purchase calls of the payment model, each taking a request object and a
 * TransactionListener that receives the server's reply.
 */
package com.zenvetia.meiyu.modules.VIP.model;

import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.modules.VIP.vo.request.BuyPackageRequest;
import com.zenvetia.meiyu.modules.VIP.vo.request.BuyVipRequest;

public interface IPayModel {
    void buyPackage(BuyPackageRequest request, TransactionListener transactionListener);
    void bugVip(BuyVipRequest buyVipRequest,TransactionListener transactionListener);

}
