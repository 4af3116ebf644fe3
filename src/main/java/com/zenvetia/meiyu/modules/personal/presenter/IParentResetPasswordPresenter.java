/*
 * Declares one call that takes a ParentResetPasswordRequest for a parent password reset.
 */
package com.zenvetia.meiyu.modules.personal.presenter;

import com.zenvetia.meiyu.modules.personal.request.ParentResetPasswordRequest;

public interface IParentResetPasswordPresenter {

    public void parentResetPassword(ParentResetPasswordRequest request);
}
