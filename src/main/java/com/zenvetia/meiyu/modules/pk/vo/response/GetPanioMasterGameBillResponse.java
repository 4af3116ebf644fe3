/*
 * Callback response wrapping one piano master bill bean in its data field.
 */
package com.zenvetia.meiyu.modules.pk.vo.response;

import com.zenvetia.meiyu.base.CallbackBaseResponse;
import com.zenvetia.meiyu.modules.pk.bean.PanioMasterBillBean;

/**
 * 钢琴大师板块账单
 */
public class GetPanioMasterGameBillResponse extends CallbackBaseResponse {
    public PanioMasterBillBean data;
}
