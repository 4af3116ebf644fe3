/*
 * Login response that adds the LoginInfo payload in data to CallbackBaseResponse.
 */
package com.zenvetia.meiyu.modules.login.vo.response;

import com.zenvetia.meiyu.base.CallbackBaseResponse;
import com.zenvetia.meiyu.modules.login.beans.LoginInfo;

public class LoginResponse extends CallbackBaseResponse {

    public LoginInfo data;

}
