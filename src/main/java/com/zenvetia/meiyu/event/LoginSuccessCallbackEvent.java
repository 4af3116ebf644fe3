/*
 * Wraps a LoginInfo instance in the loginResponse field so it travels as a single event object.
 */
package com.zenvetia.meiyu.event;

import com.zenvetia.meiyu.base.BaseEvent;
import com.zenvetia.meiyu.modules.login.beans.LoginInfo;

public class LoginSuccessCallbackEvent extends BaseEvent {

    public LoginInfo loginResponse;

    public LoginSuccessCallbackEvent(LoginInfo loginResponse) {
        this.loginResponse = loginResponse;
    }

}
