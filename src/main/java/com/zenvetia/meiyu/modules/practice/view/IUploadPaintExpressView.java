/*
 * Callbacks through which a view receives the answer response after a paint-express upload, or
 * learns that the upload failed.
 */
package com.zenvetia.meiyu.modules.practice.view;

import com.zenvetia.meiyu.base.IBaseView;
import com.zenvetia.meiyu.modules.practice.vo.response.ExpressPaintAnswerResponse;

public interface IUploadPaintExpressView extends IBaseView {
    void upLoadPaintExpressCallback(ExpressPaintAnswerResponse paintAnswerResponse);
    void upLoadPaintExpressError();
}
