/*
 * Defines the callback a VIP screen gets with the package list and the user's membership details.
 */
package com.zenvetia.meiyu.modules.VIP.view;

import com.zenvetia.meiyu.base.IBaseView;
import com.zenvetia.meiyu.modules.VIP.vo.response.LoadVipPackageResponse;

public interface IVipView extends IBaseView {
    void loadVipPackageCallback(LoadVipPackageResponse loadVipPackageResponse);
}
