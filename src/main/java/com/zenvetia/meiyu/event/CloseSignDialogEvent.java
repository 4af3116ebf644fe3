/*
 * A marker event with no fields; its type alone is the signal.
 */
package com.zenvetia.meiyu.event;

import com.zenvetia.meiyu.base.BaseEvent;

public class CloseSignDialogEvent extends BaseEvent {
}
