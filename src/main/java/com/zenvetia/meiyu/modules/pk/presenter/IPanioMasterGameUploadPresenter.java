/*
 * Declares one call that uploads a game result carried in a GetUploadPanioMasterGameResultRequest.
 */
package com.zenvetia.meiyu.modules.pk.presenter;

import com.zenvetia.meiyu.modules.pk.vo.request.GetUploadPanioMasterGameResultRequest;

public interface IPanioMasterGameUploadPresenter {

	void uploadPanioMasterGameResult(GetUploadPanioMasterGameResultRequest request);
}
