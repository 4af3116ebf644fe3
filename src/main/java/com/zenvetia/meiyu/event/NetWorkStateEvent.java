/*
 * Carries one boolean, isOk; this class does not extend BaseEvent.
 */
package com.zenvetia.meiyu.event;

public class NetWorkStateEvent {

    public NetWorkStateEvent(boolean isOk){
        this.isOk = isOk;
    }

    public boolean isOk;
}
