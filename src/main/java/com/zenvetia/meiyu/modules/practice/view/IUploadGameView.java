/*
 * Callbacks through which a view receives the result of a game upload, typed in the pk module, or
 * a failure notice.
 */
package com.zenvetia.meiyu.modules.practice.view;

import com.zenvetia.meiyu.base.IBaseView;
import com.zenvetia.meiyu.modules.pk.vo.response.UploadThroughResultResponse;

public interface IUploadGameView extends IBaseView {
    void upLoadGameCallback(UploadThroughResultResponse uploadThroughResult);
    void upLoadGameError();
}
