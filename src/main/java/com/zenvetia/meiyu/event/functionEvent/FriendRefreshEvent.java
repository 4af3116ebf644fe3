/*
 * An event with no fields, so it signals only by its type.
 */
package com.zenvetia.meiyu.event.functionEvent;

import com.zenvetia.meiyu.base.BaseEvent;

public class FriendRefreshEvent extends BaseEvent {

}
