/*
 * Implements IPanioMasterGameUploadModel by sending the result request through BaseModel's get
 * helper to the URLs.uploadPianoResult endpoint.
 */
package com.zenvetia.meiyu.modules.pk.model;

import com.zenvetia.meiyu.base.BaseModel;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.common.net.URLs;
import com.zenvetia.meiyu.modules.pk.vo.request.GetUploadPanioMasterGameResultRequest;

public class PanioMasterGameUploadModelImpl extends BaseModel implements IPanioMasterGameUploadModel {
    /**
     * The result is sent with get, not post, and the request is forwarded without changes.
     */
    @Override
    public void uploadPanioMasterGameResult(GetUploadPanioMasterGameResultRequest request, TransactionListener callBack) {
        get(URLs.uploadPianoResult,request,callBack);
    }
}
