/*
 * Callback response wrapping one piano game bill bean in data.
 */
package com.zenvetia.meiyu.modules.pk.vo.response;

import com.zenvetia.meiyu.base.CallbackBaseResponse;
import com.zenvetia.meiyu.modules.pk.bean.PanioGameBillBean;

/**
 * 钢琴天才账单
 */
public class GetPanioGameBillResponse extends CallbackBaseResponse {
    public PanioGameBillBean data;
}
