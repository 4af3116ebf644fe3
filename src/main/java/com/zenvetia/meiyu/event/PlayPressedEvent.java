/*
 * Holds one int option index, set by the constructor into a public field.
 */
package com.zenvetia.meiyu.event;

import com.zenvetia.meiyu.base.BaseEvent;

public class PlayPressedEvent extends BaseEvent {
    public int optionIndex;

    public PlayPressedEvent(int optionIndex) {
        this.optionIndex = optionIndex;
    }
}
