/*
 * An event with no payload; its explicit constructor does nothing.
 */
package com.zenvetia.meiyu.event.functionEvent;

import com.zenvetia.meiyu.base.BaseEvent;

public class DeleteFaceEvent extends BaseEvent {
    public DeleteFaceEvent() {

    }
}
