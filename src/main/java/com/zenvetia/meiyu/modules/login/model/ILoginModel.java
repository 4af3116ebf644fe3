/*
 * Contract for fetching and checking a verification code; LoginModelImpl and PLoginModelImpl both
 * implement it against different endpoint sets.
 */
package com.zenvetia.meiyu.modules.login.model;

import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.modules.login.vo.request.CheckYzmRequest;
import com.zenvetia.meiyu.modules.login.vo.request.GetYzmRequest;

public interface ILoginModel
{
	void getYzm(GetYzmRequest request, TransactionListener listener);

	void check(CheckYzmRequest request, TransactionListener listener);
}
