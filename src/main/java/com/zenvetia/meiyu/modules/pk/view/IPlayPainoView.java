/*
 * PlayPaino results reach the view as a GetPanioMusicResultResponse, and a separate parameterless
 * method reports failure.
 */
package com.zenvetia.meiyu.modules.pk.view;

import com.zenvetia.meiyu.base.IBaseView;
import com.zenvetia.meiyu.modules.pk.vo.response.GetPanioMusicResultResponse;

public interface IPlayPainoView extends IBaseView {
    void getPlayPainoResultError();

    void getPlayPainoResultCallBack(GetPanioMusicResultResponse musicResultResponse);
}
