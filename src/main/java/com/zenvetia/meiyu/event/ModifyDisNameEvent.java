/*
 * Passes the full DiscussionBean, not a name string, and holds the reference as supplied.
 */
package com.zenvetia.meiyu.event;

import com.zenvetia.meiyu.base.BaseEvent;
import com.zenvetia.meiyu.modules.im.beans.DiscussionBean;

/**
 * 修改讨论组名称    通知讨论组列表刷新
 *
 */

public class ModifyDisNameEvent extends BaseEvent{
    public DiscussionBean discussionBean;

    public ModifyDisNameEvent(DiscussionBean discussionBean){
        this.discussionBean = discussionBean;
    }

}
