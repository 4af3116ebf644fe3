/*
 * Carries one int, and the constructor's position argument is stored as the level field.
 */
package com.zenvetia.meiyu.event;

import com.zenvetia.meiyu.base.BaseEvent;

public class GameLevelClickEvent extends BaseEvent{

    public GameLevelClickEvent(int position){
        this.level = position;
    }

    public int level;

}
