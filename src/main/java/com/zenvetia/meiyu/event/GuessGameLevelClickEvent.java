/*
 * Wraps one int, storing the constructor's position argument in the level field.
 */
package com.zenvetia.meiyu.event;

import com.zenvetia.meiyu.base.BaseEvent;

public class GuessGameLevelClickEvent extends BaseEvent{

    public GuessGameLevelClickEvent(int position){
        this.level = position;
    }

    public int level;

}
