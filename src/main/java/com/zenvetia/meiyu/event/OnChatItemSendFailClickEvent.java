/*
 * Carries one int position and, unlike the BaseEvent subclasses here, extends nothing.
 */
package com.zenvetia.meiyu.event;

public class OnChatItemSendFailClickEvent {

    public int position;

    public OnChatItemSendFailClickEvent(int position){
        this.position = position;
    }

}
