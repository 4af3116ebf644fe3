/*
 * Callbacks for sending a friend request and for answering one, each with a success method and a
 * failure method.
 */
package com.zenvetia.meiyu.modules.im.view;

import com.zenvetia.meiyu.base.IBaseView;

/**
 * description:发送添加好友消息回调
 */
public interface SendAddFriendMessageView extends IBaseView {
    void sendAddFriendMessageCallBack();

    void sendAddFriendMessageError();

    /**
     * Has the same signature as the single method of NewFriendView.
     */
    void agreeOrRefuseCallBack(String result);

    void agreeOrRefuseError();
}
