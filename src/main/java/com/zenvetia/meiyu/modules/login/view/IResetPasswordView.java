/*
 * Success and error callbacks for a password reset; the error carries a message.
 */
package com.zenvetia.meiyu.modules.login.view;

import com.zenvetia.meiyu.base.IBaseView;

public interface IResetPasswordView extends IBaseView {


    void resetCallback();
    void resetErrorCallback(String msg);
}
