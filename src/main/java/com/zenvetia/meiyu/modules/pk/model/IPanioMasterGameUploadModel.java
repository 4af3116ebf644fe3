/*
 * Declares one call that uploads a Panio master game result and returns nothing. Any reply is left
 * to the listener.
 */
package com.zenvetia.meiyu.modules.pk.model;

import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.modules.pk.vo.request.GetUploadPanioMasterGameResultRequest;

public interface IPanioMasterGameUploadModel {

    void uploadPanioMasterGameResult(GetUploadPanioMasterGameResultRequest request, TransactionListener listener);

}
