/*
 * Callback response wrapping one eyesight-value bill bean in its data field.
 */
package com.zenvetia.meiyu.modules.pk.vo.response;

import com.zenvetia.meiyu.base.CallbackBaseResponse;
import com.zenvetia.meiyu.modules.pk.bean.EyeColorPowerBillBean;

/**
 * 量子眼值
 */
public class GetEyeColorPowerBillResponse extends CallbackBaseResponse {
    public EyeColorPowerBillBean  data;
}
