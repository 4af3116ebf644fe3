/*
 * Pairs a DiscussionBean reference with an int fromId; the constructor stores both unchanged, and
 * the bean stays shared with the caller rather than copied.
 */
package com.zenvetia.meiyu.event;

import com.zenvetia.meiyu.base.BaseEvent;
import com.zenvetia.meiyu.modules.im.beans.DiscussionBean;

public class RemovedFromDisEvent extends BaseEvent{
    public DiscussionBean mDiscussionBean;
    public int fromId;
    public RemovedFromDisEvent(DiscussionBean mDiscussionBean,int fromId){
        this.mDiscussionBean = mDiscussionBean;
        this.fromId = fromId;
    }
}
