/*
 * Callback response wrapping the piano master upload result bean in data.
 */
package com.zenvetia.meiyu.modules.pk.vo.response;

import com.zenvetia.meiyu.base.CallbackBaseResponse;
import com.zenvetia.meiyu.modules.pk.bean.PanioMasterReusltBean;

/**
 * 钢琴大师游戏上传结果
 */
public class GetUploadPanioMasterGameResultResponse extends CallbackBaseResponse {
    public PanioMasterReusltBean data;
}
