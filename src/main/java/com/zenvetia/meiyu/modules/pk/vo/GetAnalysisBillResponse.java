/*
 * Response whose data field holds a single AnalysisBillBean, on top of what CallbackBaseResponse
 * provides.
 */
package com.zenvetia.meiyu.modules.pk.vo;

import com.zenvetia.meiyu.base.CallbackBaseResponse;
import com.zenvetia.meiyu.modules.pk.bean.AnalysisBillBean;

public class GetAnalysisBillResponse extends CallbackBaseResponse {
    public AnalysisBillBean data;
}
