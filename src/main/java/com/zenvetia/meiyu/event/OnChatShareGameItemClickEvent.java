/*
 * Carries one int position for a chat item, set by its only constructor.
 */
package com.zenvetia.meiyu.event;

import com.zenvetia.meiyu.base.BaseEvent;

public class OnChatShareGameItemClickEvent extends BaseEvent{

    public int position;

    public OnChatShareGameItemClickEvent(int position){
        this.position = position;
    }

}
