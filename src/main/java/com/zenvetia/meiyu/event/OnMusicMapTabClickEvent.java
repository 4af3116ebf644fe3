/*
 * Field-less BaseEvent subtype, so only its type tells it apart from other events.
 */
package com.zenvetia.meiyu.event;

import com.zenvetia.meiyu.base.BaseEvent;

public class OnMusicMapTabClickEvent extends BaseEvent {

}
