/*
 * Requests the extended review library list with a GET to a fixed endpoint, passing the request
 * object and the listener unchanged to the inherited get helper.
 */
package com.zenvetia.meiyu.modules.main.model;

import com.zenvetia.meiyu.base.BaseModel;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.common.net.URLs;
import com.zenvetia.meiyu.modules.main.vo.request.ExpandReviewRequest;

public class ExpandReviewModelImpl extends BaseModel {

	/**
	 * 获取复习库
	 * @param request
	 * @param listener
	 */
	public void getReviewLibraryList(ExpandReviewRequest request, TransactionListener listener) {
		get(URLs.extended_review, request, listener);
	}
}
