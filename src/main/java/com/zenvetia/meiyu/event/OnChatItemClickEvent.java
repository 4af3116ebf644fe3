/*
 * Carries the clicked item's position together with its ImageView, holding the view reference as
 * given.
 */
package com.zenvetia.meiyu.event;

import android.widget.ImageView;

import com.zenvetia.meiyu.base.BaseEvent;

public class OnChatItemClickEvent extends BaseEvent {

    public int position;

    public ImageView imageView;

    public OnChatItemClickEvent(int position,ImageView imageView){
        this.position = position;
        this.imageView = imageView;
    }

}
