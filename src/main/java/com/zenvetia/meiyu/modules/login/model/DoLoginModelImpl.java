/*
 * Implements IDoLoginModel by posting a LoginRequest to URLs.LOGIN through the inherited post
 * helper; it needs no view and calls BaseModel's no-argument constructor.
 */
package com.zenvetia.meiyu.modules.login.model;

import com.zenvetia.meiyu.base.BaseModel;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.common.net.URLs;
import com.zenvetia.meiyu.modules.login.vo.request.LoginRequest;

public class DoLoginModelImpl extends BaseModel implements IDoLoginModel
{

	public DoLoginModelImpl()
	{
		super();
	}

	@SuppressWarnings("rawtypes")
	@Override
	public void login(LoginRequest request, TransactionListener listener)
	{
		post(URLs.LOGIN, request, listener);
	}

}
