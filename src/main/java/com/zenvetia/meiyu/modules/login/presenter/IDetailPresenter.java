/*
 * Registration actions: done takes the RegistRequest form and doneP takes the PRegistRequest form.
 */
package com.zenvetia.meiyu.modules.login.presenter;

import com.zenvetia.meiyu.modules.login.vo.request.PRegistRequest;
import com.zenvetia.meiyu.modules.login.vo.request.RegistRequest;

public interface IDetailPresenter {

	public void done(RegistRequest request);

	/** 家长完成注册  **/
	public void doneP(PRegistRequest request);
}
