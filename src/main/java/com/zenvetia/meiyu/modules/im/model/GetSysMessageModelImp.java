/*
 * Fetches system messages with a BaseModel GET on URLs.getSudentSystemMsg and reports the response
 * to the given TransactionListener.
 */
package com.zenvetia.meiyu.modules.im.model;

import com.zenvetia.meiyu.base.BaseModel;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.common.net.URLs;
import com.zenvetia.meiyu.modules.im.vo.request.GetSysMessageRequest;

public class GetSysMessageModelImp extends BaseModel {

	public void getSysMessage(GetSysMessageRequest req,
			TransactionListener responseCallBack) {
		get(URLs.getSudentSystemMsg, req, responseCallBack);
	}

}
