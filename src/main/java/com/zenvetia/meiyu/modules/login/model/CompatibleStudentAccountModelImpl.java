/*
 * Sends a CompatibleStudentAccountRequest to URLs.compatibleStudentAccount through the inherited
 * get helper, passing the caller's listener along.
 */
package com.zenvetia.meiyu.modules.login.model;

import com.zenvetia.meiyu.base.BaseModel;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.common.net.URLs;
import com.zenvetia.meiyu.modules.login.vo.request.CompatibleStudentAccountRequest;

public class CompatibleStudentAccountModelImpl extends BaseModel
{
	public void compatibleStudentAccount(CompatibleStudentAccountRequest request, TransactionListener listener)
	{
		get(URLs.compatibleStudentAccount, request, listener);
	}
}
