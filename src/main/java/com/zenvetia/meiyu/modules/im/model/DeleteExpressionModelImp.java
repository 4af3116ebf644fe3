/*
 * Posts a DeleteExpressionRequest to URLs.Delete_Collect_Expression through BaseModel.post and
 * reports the outcome to the given TransactionListener.
 */
package com.zenvetia.meiyu.modules.im.model;

import com.zenvetia.meiyu.base.BaseModel;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.common.net.URLs;
import com.zenvetia.meiyu.modules.im.vo.request.DeleteExpressionRequest;

public class DeleteExpressionModelImp extends BaseModel {

	public void deleteExpression(DeleteExpressionRequest req,
			TransactionListener callback) {
		post(URLs.Delete_Collect_Expression, req, callback);
	}

}
