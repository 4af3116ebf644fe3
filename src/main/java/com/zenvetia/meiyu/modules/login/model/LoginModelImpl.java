/*
 * Implements ILoginModel against the main URL set: getYzm sends its request to URLs.GET_YZM and
 * check to URLs.CHECK_YZM, both through the inherited get helper. It must be built with an
 * IBaseView, which it passes to BaseModel; PLoginModelImpl offers the same two calls against
 * URLs.P_URLS.
 */
package com.zenvetia.meiyu.modules.login.model;

import com.zenvetia.meiyu.base.BaseModel;
import com.zenvetia.meiyu.base.IBaseView;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.common.net.URLs;
import com.zenvetia.meiyu.modules.login.vo.request.CheckYzmRequest;
import com.zenvetia.meiyu.modules.login.vo.request.GetYzmRequest;

/**
 * 从服务器获取验证码
 */
public class LoginModelImpl extends BaseModel implements ILoginModel
{

	public LoginModelImpl(IBaseView mContext)
	{
		super(mContext);
	}

	@SuppressWarnings("rawtypes")
	@Override
	public void getYzm(GetYzmRequest request, TransactionListener listener)
	{
		get(URLs.GET_YZM, request, listener);
	}

	@SuppressWarnings("rawtypes")
	@Override
	public void check(CheckYzmRequest request, TransactionListener listener)
	{
		get(URLs.CHECK_YZM, request, listener);
	}

}
