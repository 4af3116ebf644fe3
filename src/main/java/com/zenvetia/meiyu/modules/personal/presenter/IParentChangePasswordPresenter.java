/*
 * Declares one call that takes a ParentChangePasswordRequest for a parent password change.
 */
package com.zenvetia.meiyu.modules.personal.presenter;

import com.zenvetia.meiyu.modules.personal.request.ParentChangePasswordRequest;

public interface IParentChangePasswordPresenter {

    public void parentChangePassword(ParentChangePasswordRequest request);
}
