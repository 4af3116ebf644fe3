/*
 * Music data reaches the view as a GetPanioMusicResponse, and a separate parameterless method
 * reports failure.
 */
package com.zenvetia.meiyu.modules.pk.view;

import com.zenvetia.meiyu.base.IBaseView;
import com.zenvetia.meiyu.modules.pk.vo.response.GetPanioMusicResponse;

public interface PanioMusicView extends IBaseView {
    void getMusicError();

    void getMusicCallback(GetPanioMusicResponse musicResponse);
}
