/*
 * Callback response whose data is a list of piano music beans, not one bean.
 */
package com.zenvetia.meiyu.modules.pk.vo.response;

import com.zenvetia.meiyu.base.CallbackBaseResponse;
import com.zenvetia.meiyu.modules.pk.bean.PanioMusicBean;

import java.util.List;

/**
 * 谱阵天才列表
 */
public class GetPanioMusicResponse extends CallbackBaseResponse {
    public List<PanioMusicBean> data;
}
