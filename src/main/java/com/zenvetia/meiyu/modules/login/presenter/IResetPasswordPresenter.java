/*
 * A password reset action taking a ResetPasswordRequest, implemented by
 * ResetPasswordPresenterIpml.
 */
package com.zenvetia.meiyu.modules.login.presenter;

import com.zenvetia.meiyu.modules.login.vo.request.ResetPasswordRequest;

public interface IResetPasswordPresenter {
    void reset(ResetPasswordRequest request);
}
