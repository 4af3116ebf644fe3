/*
 * Implements IDetailModel by posting registration requests: done sends a RegistRequest to
 * URLs.REGIST and doneP sends a PRegistRequest to URLs.P_URLS.PARENTREGISTER, both via the
 * inherited post helper with the caller's listener.
 */
package com.zenvetia.meiyu.modules.login.model;

import com.zenvetia.meiyu.base.BaseModel;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.common.net.URLs;
import com.zenvetia.meiyu.modules.login.vo.request.PRegistRequest;
import com.zenvetia.meiyu.modules.login.vo.request.RegistRequest;

public class DetailModelImpl extends BaseModel implements IDetailModel
{
	@Override
	public void done(RegistRequest request, TransactionListener listener)
	{
		post(URLs.REGIST, request, listener);
	}
	
	@Override
	public void doneP(PRegistRequest request, TransactionListener listener)
	{
		post(URLs.P_URLS.PARENTREGISTER, request, listener);
	}
}
