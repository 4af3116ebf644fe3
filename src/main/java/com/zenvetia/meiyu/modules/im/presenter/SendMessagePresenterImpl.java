/*
 * Sends chat messages and images through the model and reports each outcome to the view together
 * with a tag. Every listener here overrides the tag-taking callbacks, so the view gets the tag
 * back with each success or failure. iSendMessageModel is assigned only in initModel, which must
 * run before any send.
 */
package com.zenvetia.meiyu.modules.im.presenter;

import cn.edu.zafu.coreprogress.listener.ProgressListener;

import com.zenvetia.meiyu.base.BasePresenter;
import com.zenvetia.meiyu.common.exception.NetWorkException;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.modules.im.model.ISendMessageModel;
import com.zenvetia.meiyu.modules.im.model.SendMessageModelImpl;
import com.zenvetia.meiyu.modules.im.view.ISendMessageView;
import com.zenvetia.meiyu.modules.im.vo.request.SendGMessageRequest;
import com.zenvetia.meiyu.modules.im.vo.request.SendMessageRequest;
import com.zenvetia.meiyu.modules.im.vo.response.SendMessageResponse;
import com.zenvetia.meiyu.modules.personal.vo.response.UploadPhotoResponse;
import com.zenvetia.meiyu.utils.JsonUtils;
import com.fenbevel.utils.MyLogUtil;

import java.io.File;

public class SendMessagePresenterImpl extends BasePresenter<ISendMessageView> implements ISendMessagePresenter {

    private ISendMessageModel iSendMessageModel;

    public SendMessagePresenterImpl(ISendMessageView view) {
        super(view);
    }

    @Override
    public void sendMessage(SendMessageRequest request) {
        iSendMessageModel.sendMessage(request, new TransactionListener() {
            @Override
            public void onSuccess(String s, Object tag) {
                super.onSuccess(s, tag);
                // The body is parsed as SendMessageResponse and given to the view along with the
                // tag from the callback.
                mView.sendMessageCallback(JsonUtils.deserialize(s, SendMessageResponse.class), tag);
            }

            @Override
            public void onFailure(NetWorkException error, Object tag) {
                super.onFailure(error, tag);
                // Only this failure path logs the error message, under the presenter's TAG, before
                // the view is told.
                MyLogUtil.e(SendMessagePresenterImpl.this.TAG, "onFailure: \n" + error.getMessage());
                mView.sendMessageErrorCallback(tag);
            }
        });
    }

    @Override
    public void sendGMessage(SendGMessageRequest request) {
        iSendMessageModel.sendGMessage(request, new TransactionListener() {
            @Override
            public void onSuccess(String s, Object tag) {
                super.onSuccess(s, tag);
                // This uses the same view callbacks as sendMessage, so the view cannot tell from
                // the callback which method sent the message.
                mView.sendMessageCallback(JsonUtils.deserialize(s, SendMessageResponse.class), tag);
            }

            @Override
            public void onFailure(NetWorkException error, Object tag) {
                super.onFailure(error, tag);
                mView.sendMessageErrorCallback(tag);
            }
        });
    }

    @Override
    public void sendImageMessage(File file, Object tag, ProgressListener progressListener) {
        // The file, tag and progress listener go straight to the model, and progress reporting is
        // left to that listener.
        iSendMessageModel.sendImageMessage(file, tag, progressListener, new TransactionListener() {
            @Override
            public void onSuccess(String s, Object tag) {
                super.onSuccess(s, tag);
                // This tag is the callback's parameter, which shadows the method's tag argument;
                // the reply is parsed as UploadPhotoResponse.
                mView.sendImageMessageCallback(JsonUtils.deserialize(s, UploadPhotoResponse.class), tag);
            }

            @Override
            public void onFailure(NetWorkException error, Object tag) {
                mView.sendImageMessageCallbackFailed(tag);
            }
        });
    }

    @Override
    public void initModel() {
        iSendMessageModel = new SendMessageModelImpl();
    }

}
