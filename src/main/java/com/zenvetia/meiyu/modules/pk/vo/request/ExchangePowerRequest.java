/*
 * Request giving how much eyesight value to exchange for power.
 */
package com.zenvetia.meiyu.modules.pk.vo.request;

import com.zenvetia.meiyu.base.BaseRequest;

/**
 * 量子眼力值兑换电量
 */
public class ExchangePowerRequest extends BaseRequest {
    public int physical;//兑换眼力值
}
