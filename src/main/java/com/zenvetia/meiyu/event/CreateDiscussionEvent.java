/*
 * An event carrying the DiscussionBean built on the create-discussion screen, passed by reference
 * to receivers through a public field.
 */
package com.zenvetia.meiyu.event;

import com.zenvetia.meiyu.base.BaseEvent;
import com.zenvetia.meiyu.modules.im.beans.DiscussionBean;

/**
 * 创建讨论点击右上角点击时 产生此event
 */
public class CreateDiscussionEvent extends BaseEvent {

    public DiscussionBean discussionBean;

    public CreateDiscussionEvent(DiscussionBean discussionBean) {
        this.discussionBean = discussionBean;
    }
}
