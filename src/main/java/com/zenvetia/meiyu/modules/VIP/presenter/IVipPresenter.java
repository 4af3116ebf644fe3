/*
 * Declares the action that loads the membership package list.
 */
package com.zenvetia.meiyu.modules.VIP.presenter;

import com.zenvetia.meiyu.modules.VIP.vo.request.LoadVipPackageRequest;

public interface IVipPresenter {
    void loadVipPackage(LoadVipPackageRequest request);
}
