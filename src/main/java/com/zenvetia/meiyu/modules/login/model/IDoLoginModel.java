/*
 * Contract for sending a LoginRequest, with the caller's TransactionListener passed along.
 */
package com.zenvetia.meiyu.modules.login.model;

import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.modules.login.vo.request.LoginRequest;

public interface IDoLoginModel
{
	void login(LoginRequest request, TransactionListener listener);
}
