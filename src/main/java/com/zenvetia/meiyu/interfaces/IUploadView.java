/*
 * A view interface with three callbacks: an untagged UploadPhotoResponse, a tagged response
 * carrying its tag, and a tagged error carrying only the tag.
 */
package com.zenvetia.meiyu.interfaces;

import com.zenvetia.meiyu.base.IBaseView;
import com.zenvetia.meiyu.modules.personal.vo.response.UploadPhotoResponse;

public interface IUploadView extends IBaseView {
    void uploadCallback(UploadPhotoResponse response);

    void uploadWithTagCallback(UploadPhotoResponse response, Object tag);

    void uploadWithTagCallbackError(Object tag);
}
