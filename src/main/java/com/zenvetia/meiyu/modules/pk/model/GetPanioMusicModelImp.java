/*
 * Passes the music request to the GET_PANIO_MUSIC endpoint through BaseModel's get helper. The
 * void method leaves any result for the listener to carry.
 */
package com.zenvetia.meiyu.modules.pk.model;

import com.zenvetia.meiyu.base.BaseModel;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.common.net.URLs;
import com.zenvetia.meiyu.modules.pk.vo.GetPanioMusicRequest;

public class GetPanioMusicModelImp extends BaseModel {
    public void getPanioMusicData(GetPanioMusicRequest request, TransactionListener listener) {
        get(URLs.GET_PANIO_MUSIC, request, listener);
    }

}
