/*
 * Receives the parsed shop list on success, or a call with no arguments when the request fails.
 */
package com.zenvetia.meiyu.modules.musicMap.view;

import com.zenvetia.meiyu.base.IBaseView;
import com.zenvetia.meiyu.modules.musicMap.vo.GetMusicResponse;

public interface GetShopView extends IBaseView {

    void getShopCallBack(GetMusicResponse getMusicResponse);

    void getShopCallBackError();
}
