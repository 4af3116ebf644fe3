package com.zenvetia.meiyu.modules.pk.vo.request;

import com.zenvetia.meiyu.base.BaseRequest;

/**
 * 猜词账单
 */
public class GetGuessWordBillRequest extends BaseRequest {
}
