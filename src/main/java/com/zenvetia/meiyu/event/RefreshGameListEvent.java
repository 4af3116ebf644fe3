/*
 * BaseEvent subtype with no state; its explicit constructor has an empty body.
 */
package com.zenvetia.meiyu.event;

import com.zenvetia.meiyu.base.BaseEvent;

public class RefreshGameListEvent extends BaseEvent {

    public RefreshGameListEvent() {
    }

}
