/*
 * Carries the whole DiscussionMemberBean, not just a name, so receivers get the member object
 * itself as supplied.
 */
package com.zenvetia.meiyu.event;

import com.zenvetia.meiyu.base.BaseEvent;
import com.zenvetia.meiyu.modules.im.beans.DiscussionMemberBean;

/**
 * 修改讨论组成员名   通知群信息页面刷新
 *
 */

public class ModifyDisMemberNameEvent extends BaseEvent{

    public DiscussionMemberBean discussionMemberBean;

    public ModifyDisMemberNameEvent(DiscussionMemberBean discussionMemberBean){
        this.discussionMemberBean = discussionMemberBean;
    }

}
