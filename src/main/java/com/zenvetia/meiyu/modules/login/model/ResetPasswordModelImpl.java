/*
 * Implements IResetPasswordModel by sending a ResetPasswordRequest to URLs.RESET through the
 * inherited get helper, using BaseModel's no-argument constructor and passing the caller's
 * listener along.
 */
package com.zenvetia.meiyu.modules.login.model;

import com.zenvetia.meiyu.base.BaseModel;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.common.net.URLs;
import com.zenvetia.meiyu.modules.login.vo.request.ResetPasswordRequest;

public class ResetPasswordModelImpl extends BaseModel implements IResetPasswordModel
{

	public ResetPasswordModelImpl()
	{
		super();
	}

	@SuppressWarnings("rawtypes")
	@Override
	public void reset(ResetPasswordRequest request, TransactionListener listener)
	{
		get(URLs.RESET, request, listener);
	}

}
