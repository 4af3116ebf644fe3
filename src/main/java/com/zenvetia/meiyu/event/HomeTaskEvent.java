/*
 * Carries one string, unic, set by the constructor and left unvalidated.
 */
package com.zenvetia.meiyu.event;

import com.zenvetia.meiyu.base.BaseEvent;

public class HomeTaskEvent extends BaseEvent{

    public HomeTaskEvent(String unic){
        this.unic = unic;
    }

    public String unic;

}
