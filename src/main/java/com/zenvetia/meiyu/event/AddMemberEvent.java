/*
 * An event holding one DiscussionBean, stored by reference in a public field that receivers read
 * directly.
 */
package com.zenvetia.meiyu.event;

import com.zenvetia.meiyu.base.BaseEvent;
import com.zenvetia.meiyu.modules.im.beans.DiscussionBean;

/**
 * 添加讨论组成员 点击右上角出发
 */
public class AddMemberEvent extends BaseEvent {
    public DiscussionBean discussionBean;
    public AddMemberEvent(DiscussionBean discussionBean){
        this.discussionBean = discussionBean;
    }
}
