package com.zenvetia.meiyu.modules.pk.vo.request;

import com.zenvetia.meiyu.base.BaseRequest;

/**
 * 系统荣誉
 */
public class GetHonorBillRequest extends BaseRequest {
}
