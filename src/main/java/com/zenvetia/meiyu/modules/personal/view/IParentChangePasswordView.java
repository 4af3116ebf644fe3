/*
 * ParentChangePasswordPresenterImpl calls these: the first gets the parsed response on success,
 * and the second gets an int error code, which that presenter sets to -2 on network failure.
 */
package com.zenvetia.meiyu.modules.personal.view;

import com.zenvetia.meiyu.base.IBaseView;
import com.zenvetia.meiyu.modules.personal.response.ParentChangePasswordResponse;

public interface IParentChangePasswordView extends IBaseView {
    void getParentChangePasswordCallback(ParentChangePasswordResponse response);
    void getParentChangePasswordErrorCallback(int errorCode);
}
