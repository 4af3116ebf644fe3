/*
 * An event carrying the DiscussionBean for which a creation message should be added; it holds no
 * message text of its own.
 */
package com.zenvetia.meiyu.event;

import com.zenvetia.meiyu.base.BaseEvent;
import com.zenvetia.meiyu.modules.im.beans.DiscussionBean;

/**
 * 创建讨论成功 或者 有新人进入讨论组 的时候 都需要添加创建讨论组消息体
 */
public class CreateDiscussionMessageEvent extends BaseEvent {

    public DiscussionBean discussionBean;

    public CreateDiscussionMessageEvent(DiscussionBean discussionBean) {
        this.discussionBean = discussionBean;
    }
}
