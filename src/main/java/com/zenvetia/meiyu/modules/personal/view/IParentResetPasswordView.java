/*
 * ParentResetPasswordPresenterImpl calls these: the first gets the parsed response on success, and
 * the second gets an int error code, which that presenter sets to -2 on network failure.
 */
package com.zenvetia.meiyu.modules.personal.view;

import com.zenvetia.meiyu.base.IBaseView;
import com.zenvetia.meiyu.modules.personal.response.ParentResetPasswordResponse;

public interface IParentResetPasswordView extends IBaseView {
    void getParentResetPasswordCallback(ParentResetPasswordResponse response );
    void getParentResetPasswordErrorCallback(int errorCode);
}
