/*
 * Callback response wrapping one piano practice result bean in data.
 */
package com.zenvetia.meiyu.modules.pk.vo.response;

import com.zenvetia.meiyu.base.CallbackBaseResponse;
import com.zenvetia.meiyu.modules.pk.bean.PanioGameResuleBean;

/**
 * 音乐练习结果
 */
public class GetPanioMusicResultResponse extends CallbackBaseResponse {
    public PanioGameResuleBean data;
}
