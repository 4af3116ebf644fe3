/*
 * An event carrying an int index and a String custom_id, both set by its constructor.
 */
package com.zenvetia.meiyu.event;

import com.zenvetia.meiyu.base.BaseEvent;

public class UploadMultipleMusicEvent extends BaseEvent {

    public int index;
    public String custom_id;

    public UploadMultipleMusicEvent(int index, String custom_id) {
        this.index = index;
        this.custom_id = custom_id;
    }
}
