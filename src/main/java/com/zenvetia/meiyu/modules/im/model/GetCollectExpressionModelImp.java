/*
 * Requests collected expressions with a BaseModel GET on URLs.Get_Collect_Expression and passes
 * the response to the given TransactionListener.
 */
package com.zenvetia.meiyu.modules.im.model;

import com.zenvetia.meiyu.base.BaseModel;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.common.net.URLs;
import com.zenvetia.meiyu.modules.im.vo.request.GetCollectionExpressionRequest;

public class GetCollectExpressionModelImp extends BaseModel {

	public void getCollectExpression(GetCollectionExpressionRequest req,
			TransactionListener responseCallBack) {
		get(URLs.Get_Collect_Expression, req, responseCallBack);
	}

}
