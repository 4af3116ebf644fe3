/*
 * Contract for saving one personal-info field, implemented by ModifyInfoPresenterImpl.
 */
package com.zenvetia.meiyu.modules.personal.presenter;

import com.zenvetia.meiyu.modules.personal.vo.request.ModifyInfo;

public interface IModifyInfoPresenter {

    public void modify(ModifyInfo request);
}
