/*
 * Eye-color power bill results reach the implementing view through two methods: a parameterless
 * error signal and a callback carrying GetEyeColorPowerBillResponse.
 */
package com.zenvetia.meiyu.modules.pk.view;

import com.zenvetia.meiyu.base.IBaseView;
import com.zenvetia.meiyu.modules.pk.vo.response.GetEyeColorPowerBillResponse;

public interface EyesColorPowerBillView extends IBaseView {
    void getEyeColorPowerBillError();

    void getEyeColorPowerBillCallback(GetEyeColorPowerBillResponse powerBillResponse);
}
