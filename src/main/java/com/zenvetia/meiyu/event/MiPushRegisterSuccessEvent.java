/*
 * Holds the regId string and, unlike most events here, does not extend BaseEvent.
 */
package com.zenvetia.meiyu.event;

/**
 * 小米注册成功
 *
 */

public class MiPushRegisterSuccessEvent {

    public String regId;

    public MiPushRegisterSuccessEvent(String regId){
        this.regId = regId;
    }

}
