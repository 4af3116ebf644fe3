package com.zenvetia.meiyu.modules.pk.vo.request;

import com.zenvetia.meiyu.base.BaseRequest;

/**
 * 量子眼值账单
 */
public class GetEyeColorPowerBillRequest extends BaseRequest {
}
