/*
 * Carries one SwipeView reference, which the constructor stores as given rather than copying.
 */
package com.zenvetia.meiyu.event;

import com.zenvetia.meiyu.base.BaseEvent;
import com.zenvetia.meiyu.common.views.SwipeView;

public class OnOpenEvent extends BaseEvent {
    public SwipeView swipeView;
    public OnOpenEvent(SwipeView v) {
        this.swipeView=v;
    }
}
