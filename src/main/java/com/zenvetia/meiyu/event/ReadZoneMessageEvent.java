/*
 * BaseEvent subtype without fields; its class is the only information it carries.
 */
package com.zenvetia.meiyu.event;

import com.zenvetia.meiyu.base.BaseEvent;

public class ReadZoneMessageEvent extends BaseEvent {
    public ReadZoneMessageEvent(){

    }
}
