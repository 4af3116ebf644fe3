/*
 * Holds one String id, assigned as given by the constructor.
 */
package com.zenvetia.meiyu.event;

import com.zenvetia.meiyu.base.BaseEvent;

public class RemoveDiscussionEvent extends BaseEvent {
    public String id;
    public RemoveDiscussionEvent(String id){
        this.id=id;
    }
}
