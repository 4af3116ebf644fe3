/*
 * Data-free BaseEvent subtype whose empty constructor performs only the implicit super call.
 */
package com.zenvetia.meiyu.event;

import com.zenvetia.meiyu.base.BaseEvent;

public class ReadEvent extends BaseEvent {
    public ReadEvent(){

    }
}
