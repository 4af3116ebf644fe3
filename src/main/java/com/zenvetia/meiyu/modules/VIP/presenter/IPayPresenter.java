/*
 * Declares the two purchase actions that a payment screen can start, each taking the request to
 * send.
 */
package com.zenvetia.meiyu.modules.VIP.presenter;

import com.zenvetia.meiyu.modules.VIP.vo.request.BuyPackageRequest;
import com.zenvetia.meiyu.modules.VIP.vo.request.BuyVipRequest;

public interface IPayPresenter {
    void buyPackage(BuyPackageRequest request);
    void bugVip(BuyVipRequest request);

}
