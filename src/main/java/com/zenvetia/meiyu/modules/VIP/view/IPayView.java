/*
 * Defines the two callbacks a payment screen gets: one after an order is created and one after the
 * WeChat prepay reply arrives.
 */
package com.zenvetia.meiyu.modules.VIP.view;

import com.zenvetia.meiyu.base.IBaseView;
import com.zenvetia.meiyu.modules.VIP.vo.response.BuyPackageResponse;
import com.zenvetia.meiyu.modules.VIP.vo.response.BuyVipResponse;

public interface IPayView extends IBaseView {
    void buyPackageCallback(BuyPackageResponse buyPackageResponse);

    void buyVipCallback(BuyVipResponse buyVipResponse);
}
