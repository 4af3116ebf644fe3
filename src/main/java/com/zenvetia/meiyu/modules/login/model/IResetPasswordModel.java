/*
 * Contract for sending a ResetPasswordRequest, with the caller's TransactionListener passed along.
 */
package com.zenvetia.meiyu.modules.login.model;

import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.modules.login.vo.request.ResetPasswordRequest;

public interface IResetPasswordModel
{
	void reset(ResetPasswordRequest request, TransactionListener listener);
}
