/*
 * Contract for submitting the two registration request types, each paired with a
 * TransactionListener supplied by the caller.
 */
package com.zenvetia.meiyu.modules.login.model;

import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.modules.login.vo.request.PRegistRequest;
import com.zenvetia.meiyu.modules.login.vo.request.RegistRequest;

public interface IDetailModel
{
	void done(RegistRequest request, TransactionListener listener);
	void doneP(PRegistRequest request, TransactionListener listener);
}
