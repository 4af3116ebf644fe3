/*
 * Contract fulfilled by EyeColorPowerBillModelImpl. Its single void call leaves results to the
 * listener argument.
 */
package com.zenvetia.meiyu.modules.pk.model;

import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.modules.pk.vo.request.GetEyeColorPowerBillRequest;

public interface IEyeColorPowerBillModel {

     void getEyeColorPowerBill(GetEyeColorPowerBillRequest request,TransactionListener listener);
}
