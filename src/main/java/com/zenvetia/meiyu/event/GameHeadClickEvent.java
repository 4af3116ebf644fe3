/*
 * Wraps one int, and the constructor's position argument is stored in the level field.
 */
package com.zenvetia.meiyu.event;

import com.zenvetia.meiyu.base.BaseEvent;

public class GameHeadClickEvent extends BaseEvent{

    public GameHeadClickEvent(int position){
        this.level = position;
    }

    public int level;

}
