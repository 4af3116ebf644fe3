/*
 * Message-code actions shared by LoginPresenterImpl and PLoginPresenterImpl: getYzm takes a
 * GetYzmRequest and check takes a CheckYzmRequest.
 */
package com.zenvetia.meiyu.modules.login.presenter;

import com.zenvetia.meiyu.modules.login.vo.request.CheckYzmRequest;
import com.zenvetia.meiyu.modules.login.vo.request.GetYzmRequest;

public interface ILoginPresenter {

    void getYzm(GetYzmRequest request);

    void check(CheckYzmRequest request);
}
