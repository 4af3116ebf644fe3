/*
 * Login view callbacks: loginCallback receives the LoginInfo on success, loginErrorCallback an
 * error code and message.
 */
package com.zenvetia.meiyu.modules.login.view;

import com.zenvetia.meiyu.base.IBaseView;
import com.zenvetia.meiyu.modules.login.beans.LoginInfo;

/**
 * 登录View
 */
public interface IDoLoginView extends IBaseView {

    void loginCallback(LoginInfo info);
    void loginErrorCallback(int code, String msg);
}
