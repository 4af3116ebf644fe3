/*
 * Carries the SwipeView to act on, holding the view reference itself and not an index or id.
 */
package com.zenvetia.meiyu.event;

import com.zenvetia.meiyu.base.BaseEvent;
import com.zenvetia.meiyu.common.views.SwipeView;

public class OnCloseEvent extends BaseEvent {

    public SwipeView swipeView;

    public OnCloseEvent(SwipeView swipeView) {
        this.swipeView = swipeView;
    }

}
