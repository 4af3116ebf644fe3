/*
 * Carries one int dis_id, and any value, including zero or negative, is stored unchecked.
 */
package com.zenvetia.meiyu.event;

import com.zenvetia.meiyu.base.BaseEvent;

/**
 * 获取讨论组详情
 */

public class GetDiscussionDetailEvent extends BaseEvent{

    public int dis_id;

    public GetDiscussionDetailEvent(int dis_id){
        this.dis_id = dis_id;

    }

}
