/*
 * A marker event with no fields; posting its type is the whole message.
 */
package com.zenvetia.meiyu.event;

import com.zenvetia.meiyu.base.BaseEvent;

public class BackEvent extends BaseEvent {
}
