/*
 * Has no fields, so the event's type is its entire content.
 */
package com.zenvetia.meiyu.event;

import com.zenvetia.meiyu.base.BaseEvent;

public class HideInputEvent extends BaseEvent{

    public HideInputEvent(){

    }

}
