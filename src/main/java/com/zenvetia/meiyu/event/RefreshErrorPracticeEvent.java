/*
 * Fieldless BaseEvent subtype; instances differ from each other in nothing but identity.
 */
package com.zenvetia.meiyu.event;

import com.zenvetia.meiyu.base.BaseEvent;

public class RefreshErrorPracticeEvent extends BaseEvent {
    public RefreshErrorPracticeEvent(){
    }
}
