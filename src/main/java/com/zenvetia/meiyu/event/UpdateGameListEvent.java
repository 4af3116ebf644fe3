/*
 * An event carrying a single int position, assigned by its constructor.
 */
package com.zenvetia.meiyu.event;

import com.zenvetia.meiyu.base.BaseEvent;

public class UpdateGameListEvent extends BaseEvent {

    public UpdateGameListEvent(int position) {
        this.position = position;
    }

    public int position;

}
