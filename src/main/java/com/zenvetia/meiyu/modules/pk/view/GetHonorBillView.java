/*
 * Honor bill results come to the view as a GetHonorBillResponse; failure arrives through a
 * parameterless error method instead.
 */
package com.zenvetia.meiyu.modules.pk.view;

import com.zenvetia.meiyu.base.IBaseView;
import com.zenvetia.meiyu.modules.pk.vo.response.GetHonorBillResponse;

public interface GetHonorBillView extends IBaseView {
    void getHonorBillError();

    void getHonorBillCallBack(GetHonorBillResponse homorBillResponse);
}
