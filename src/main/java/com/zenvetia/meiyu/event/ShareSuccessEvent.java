/*
 * Fieldless BaseEvent subtype with an empty constructor; its type is its whole payload.
 */
package com.zenvetia.meiyu.event;

import com.zenvetia.meiyu.base.BaseEvent;

public class ShareSuccessEvent extends BaseEvent{
  public ShareSuccessEvent() {
  }
}
