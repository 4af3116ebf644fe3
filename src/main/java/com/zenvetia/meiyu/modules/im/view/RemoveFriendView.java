/*
 * Callbacks for removing a friend and for setting a friend attribute; both results and errors
 * arrive as strings.
 */
package com.zenvetia.meiyu.modules.im.view;

import com.zenvetia.meiyu.base.IBaseView;

/**
 * description: 删除好友回调
 */
public interface RemoveFriendView extends IBaseView {
    void removeFriendCallBack(String result);

    void SetFirendAttrCallBack(String result);

    void SetFirendAttrError(String error);
}
