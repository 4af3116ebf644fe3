/*
 * A single callback that reports, as a string, the outcome of accepting or refusing a friend
 * request.
 */
package com.zenvetia.meiyu.modules.im.view;

import com.zenvetia.meiyu.base.IBaseView;

/**
 * description:新好友回调
 */
public interface NewFriendView extends IBaseView {
    void agreeOrRefuseCallBack(String result);
}
