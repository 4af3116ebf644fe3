/*
 * Callback response wrapping one piano master game bean in data.
 */
package com.zenvetia.meiyu.modules.pk.vo.response;

import com.zenvetia.meiyu.base.CallbackBaseResponse;
import com.zenvetia.meiyu.modules.pk.bean.PanioMasterGameBean;

/**
 * 钢琴大师板块
 */
public class GetPanioMasterGameResponse extends CallbackBaseResponse {
    public PanioMasterGameBean data;
}
