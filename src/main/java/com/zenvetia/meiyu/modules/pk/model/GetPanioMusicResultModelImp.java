/*
 * Sends the music-result request to the GET_PANIO_MUSIC_RESULT endpoint through the inherited get
 * helper. Having no return value, the method relies on the listener for any outcome.
 */
package com.zenvetia.meiyu.modules.pk.model;

import com.zenvetia.meiyu.base.BaseModel;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.common.net.URLs;
import com.zenvetia.meiyu.modules.pk.vo.request.GetPanioMusicResultRequest;

public class GetPanioMusicResultModelImp extends BaseModel{
    public void getPanioMusicResultData(GetPanioMusicResultRequest request, TransactionListener listener){
        get(URLs.GET_PANIO_MUSIC_RESULT,request,listener);
    }
}
