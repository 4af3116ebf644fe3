/*
 * Fetches the membership package list by issuing the inherited get call against the package
 * endpoint with the given request and listener.
 */
package com.zenvetia.meiyu.modules.VIP.model;

import com.zenvetia.meiyu.base.BaseModel;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.common.net.URLs;
import com.zenvetia.meiyu.modules.VIP.vo.request.LoadVipPackageRequest;

public class VipModelImpl extends BaseModel implements IVipModel {
    @Override
    public void loadVipPackage(LoadVipPackageRequest request, TransactionListener transactionListener) {
        get(URLs.VIPPACKAGE,request,transactionListener);
    }
}
