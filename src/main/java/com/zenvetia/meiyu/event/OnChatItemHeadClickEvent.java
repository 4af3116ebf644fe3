/*
 * Carries one int position, and this class does not extend BaseEvent.
 */
package com.zenvetia.meiyu.event;

public class OnChatItemHeadClickEvent {

    public int position;

    public OnChatItemHeadClickEvent(int position){
        this.position = position;
    }

}
