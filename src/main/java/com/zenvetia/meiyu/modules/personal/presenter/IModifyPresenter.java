/*
 * Contract for submitting a password change, implemented by ModifyPresenterImpl.
 */
package com.zenvetia.meiyu.modules.personal.presenter;

import com.zenvetia.meiyu.modules.personal.vo.request.ModifyPasswordRequest;

public interface IModifyPresenter {

    public void modify(ModifyPasswordRequest request);
}
