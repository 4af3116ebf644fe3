/*
 * Sends the package and VIP purchase requests to their own endpoints through the inherited get
 * call, passing each request and listener straight through. The constructor hands the view on to
 * BaseModel.
 */
package com.zenvetia.meiyu.modules.VIP.model;

import com.zenvetia.meiyu.base.BaseModel;
import com.zenvetia.meiyu.base.IBaseView;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.common.net.URLs;
import com.zenvetia.meiyu.modules.VIP.vo.request.BuyPackageRequest;
import com.zenvetia.meiyu.modules.VIP.vo.request.BuyVipRequest;

public class PayModelImpl extends BaseModel implements IPayModel {


    public PayModelImpl(IBaseView baseView) {
        super(baseView);
    }

    @Override
    public void buyPackage(BuyPackageRequest request, TransactionListener transactionListener) {
        get(URLs.BUYPACKAGE,request,transactionListener);
    }

    @Override
    public void bugVip(BuyVipRequest buyVipRequest,TransactionListener transactionListener) {
        get(URLs.BUY_VIP,buyVipRequest,transactionListener);
    }
}
