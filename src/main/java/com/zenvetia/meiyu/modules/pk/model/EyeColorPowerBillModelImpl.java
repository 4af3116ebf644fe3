/*
 * Implements IEyeColorPowerBillModel by forwarding the request to the eyeColorPowerBill endpoint
 * through BaseModel's get helper. Callers holding the interface type get this behaviour and see
 * the outcome only via the listener.
 */
package com.zenvetia.meiyu.modules.pk.model;

import com.zenvetia.meiyu.base.BaseModel;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.common.net.URLs;
import com.zenvetia.meiyu.modules.pk.vo.request.GetEyeColorPowerBillRequest;

public class EyeColorPowerBillModelImpl extends BaseModel implements IEyeColorPowerBillModel {

    @Override
    public void getEyeColorPowerBill(GetEyeColorPowerBillRequest request, TransactionListener listener) {
        get(URLs.eyeColorPowerBill,request,listener);
    }
}
