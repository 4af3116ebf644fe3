/*
 * A single login action taking a LoginRequest, implemented by DoLoginPresenterImpl.
 */
package com.zenvetia.meiyu.modules.login.presenter;

import com.zenvetia.meiyu.modules.login.vo.request.LoginRequest;

public interface IDoLoginPresenter {
    void login(LoginRequest loginRequest);
}
