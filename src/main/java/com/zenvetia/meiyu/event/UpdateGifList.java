/*
 * An event extending BaseEvent that carries one ChatBean, held by reference in mChatBean.
 */
package com.zenvetia.meiyu.event;

import com.zenvetia.meiyu.base.BaseEvent;
import com.zenvetia.meiyu.modules.im.beans.ChatBean;

public class UpdateGifList extends BaseEvent {
    public ChatBean mChatBean;

    public UpdateGifList(ChatBean bean) {
        mChatBean = bean;
    }
}
