/*
 * Carries a position plus parent and focused Views; the constructor takes the views first and the
 * position last.
 */
package com.zenvetia.meiyu.event;

import android.view.View;

public class OnChatItemLongClickEvent {

    public int position;

    public View parent;

    public View focusedView;

    public OnChatItemLongClickEvent(View parent, View focusedView,int position){
        this.position = position;
        this.parent = parent;
        this.focusedView = focusedView;
    }

}
