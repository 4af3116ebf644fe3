/*
 * BaseEvent subtype with no fields, so its class alone is the signal.
 */
package com.zenvetia.meiyu.event;

import com.zenvetia.meiyu.base.BaseEvent;

public class OnMyTabClickEvent extends BaseEvent {

}
