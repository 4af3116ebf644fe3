/*
 * Wraps a single SwipeView reference, stored directly by its constructor into a public field.
 */
package com.zenvetia.meiyu.event;

import com.zenvetia.meiyu.base.BaseEvent;
import com.zenvetia.meiyu.common.views.SwipeView;

public class OnSwipingEvent extends BaseEvent {
    public SwipeView swipeView;
    public OnSwipingEvent(SwipeView v) {
        this.swipeView=v;
    }
}
