/*
 * Holds one string, josnString, stored as given without parsing.
 */
package com.zenvetia.meiyu.event;

import com.zenvetia.meiyu.base.BaseEvent;

public class InviteScoreEvent extends BaseEvent{

    public InviteScoreEvent(String josnString){
        this.josnString = josnString;
    }

    public String josnString;

}
