/*
 * Carries a failure message string, msg, set by the one constructor.
 */
package com.zenvetia.meiyu.event;

import com.zenvetia.meiyu.base.BaseEvent;

public class LoginFailCallbackEvent extends BaseEvent{

    public LoginFailCallbackEvent(String msg){
        this.msg = msg;
    }

    public String msg;

}
