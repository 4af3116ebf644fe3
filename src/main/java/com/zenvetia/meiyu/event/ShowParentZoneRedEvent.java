/*
 * BaseEvent subtype with no fields; its constructor body is empty.
 */
package com.zenvetia.meiyu.event;

import com.zenvetia.meiyu.base.BaseEvent;

public class ShowParentZoneRedEvent extends BaseEvent {
    public ShowParentZoneRedEvent(){

    }
}
