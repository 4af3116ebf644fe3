/*
 * Sends a CompatibleStudentNoRequest to URLs.compatibleBindSystemNo through the inherited get
 * helper; unlike the no-argument models, it must be built with an IBaseView, which it hands to
 * BaseModel.
 */
package com.zenvetia.meiyu.modules.login.model;

import com.zenvetia.meiyu.base.BaseModel;
import com.zenvetia.meiyu.base.IBaseView;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.common.net.URLs;
import com.zenvetia.meiyu.modules.login.vo.request.CompatibleStudentNoRequest;

public class CompatibleStudentNoModelImpl extends BaseModel
{

	public CompatibleStudentNoModelImpl(IBaseView mContext)
	{
		super(mContext);
	}

	@SuppressWarnings("rawtypes")
	public void compatibleStudentNo(CompatibleStudentNoRequest request, TransactionListener listener)
	{
		get(URLs.compatibleBindSystemNo, request, listener);
	}

}
