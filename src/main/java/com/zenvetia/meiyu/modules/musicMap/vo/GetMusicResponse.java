/*
 * Typed reply to a shop list request, with the shop payload held in data.
 */
package com.zenvetia.meiyu.modules.musicMap.vo;

import com.zenvetia.meiyu.base.CallbackBaseResponse;
import com.zenvetia.meiyu.modules.musicMap.bean.MusicShopFromServer;

public class GetMusicResponse extends CallbackBaseResponse {
    //返回音乐店信息列表
    public MusicShopFromServer data;
}
