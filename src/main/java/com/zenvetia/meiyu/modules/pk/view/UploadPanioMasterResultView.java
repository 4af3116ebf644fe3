/*
 * Result upload for the Panio master game reaches the view either as a
 * GetUploadPanioMasterGameResultResponse or through a parameterless error method.
 */
package com.zenvetia.meiyu.modules.pk.view;

import com.zenvetia.meiyu.base.IBaseView;
import com.zenvetia.meiyu.modules.pk.vo.response.GetUploadPanioMasterGameResultResponse;

public interface UploadPanioMasterResultView extends IBaseView {
    void uploadPanioMasterGameResultError();

    void uploadPanioMasterGameResultCallback(GetUploadPanioMasterGameResultResponse response);
}
