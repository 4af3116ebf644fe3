/*
 * Request naming one piano piece to fetch its coin bill.
 */
package com.zenvetia.meiyu.modules.pk.vo.request;

import com.zenvetia.meiyu.base.BaseRequest;

/**
 * 获取钢琴大师 金币账单
 */
public class GetPanioMasterGameBillRequest extends BaseRequest {
    public int piano_id;//音乐ID
}
