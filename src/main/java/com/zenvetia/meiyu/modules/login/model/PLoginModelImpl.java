/*
 * Implements ILoginModel against the URLs.P_URLS endpoints: getYzm goes to MOBILESENDMESSAGE and
 * check to CHECKMESSAGECODE, both through the inherited get helper. Because it shares ILoginModel
 * with LoginModelImpl, a caller can swap between the two without changing its calls; both need an
 * IBaseView at construction.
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
public class PLoginModelImpl extends BaseModel implements ILoginModel
{

	public PLoginModelImpl(IBaseView mContext)
	{
		super(mContext);
	}

	@SuppressWarnings("rawtypes")
	@Override
	public void getYzm(GetYzmRequest request, TransactionListener listener)
	{
		get(URLs.P_URLS.MOBILESENDMESSAGE, request, listener);
	}

	@SuppressWarnings("rawtypes")
	@Override
	public void check(CheckYzmRequest request, TransactionListener listener)
	{
		get(URLs.P_URLS.CHECKMESSAGECODE, request, listener);
	}

}
