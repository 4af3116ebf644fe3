/*
 * An event with no payload, so receivers can act on its type alone.
 */
package com.zenvetia.meiyu.event;

import com.zenvetia.meiyu.base.BaseEvent;

public class UpdateReviewAndExamEvent extends BaseEvent {

    public UpdateReviewAndExamEvent(){

    }
}
