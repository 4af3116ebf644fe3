/*
 * An event carrying one member id as a string, taken unchanged from the caller.
 */
package com.zenvetia.meiyu.event;

import com.zenvetia.meiyu.base.BaseEvent;

/**
 * 删除讨论组成员 id
 */
public class DeleteDisMemberEvent extends BaseEvent {

    public String id; //删除成员的id

    public DeleteDisMemberEvent(String id) {
        this.id = id;
    }

}
