/*
 * Callbacks for sending text and image messages, each with a success form and a failure form.
 */
package com.zenvetia.meiyu.modules.im.view;

import com.zenvetia.meiyu.base.IBaseView;
import com.zenvetia.meiyu.modules.im.vo.response.SendMessageResponse;
import com.zenvetia.meiyu.modules.personal.vo.response.UploadPhotoResponse;

public interface ISendMessageView extends IBaseView {
    /**
     * Every method takes an Object extra alongside the outcome, so an implementer can tie each
     * result to the context it attached.
     */
    void sendMessageCallback(SendMessageResponse response, Object extra);

    void sendMessageErrorCallback(Object extra);

    /**
     * Image success reuses UploadPhotoResponse from the personal module instead of
     * SendMessageResponse.
     */
    void sendImageMessageCallback(UploadPhotoResponse response, Object extra);

    void sendImageMessageCallbackFailed(Object extra);
}
