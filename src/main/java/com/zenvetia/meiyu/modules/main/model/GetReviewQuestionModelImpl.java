/*
 * Fetches review questions and review averages, each with a GET to its own fixed endpoint. Unlike
 * most models here, it must be built with an IBaseView, which goes to the BaseModel constructor.
 * Requests and listeners pass straight to the inherited get.
 */
package com.zenvetia.meiyu.modules.main.model;

import com.zenvetia.meiyu.base.BaseModel;
import com.zenvetia.meiyu.base.IBaseView;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.common.net.URLs;
import com.zenvetia.meiyu.modules.main.vo.request.GetReviewAvgRequest;
import com.zenvetia.meiyu.modules.main.vo.request.GetReviewQuestionRequest;

public class GetReviewQuestionModelImpl extends BaseModel implements IGetReviewQuestionModel {

	public GetReviewQuestionModelImpl(IBaseView view) {
		super(view);
	}
	
	@Override
	public void getReviewQuestion(GetReviewQuestionRequest request, TransactionListener listener) {
		get(URLs.GETREVIEWQUESTION, request, listener);
	}

	@Override
	public void getReviewAvg(GetReviewAvgRequest request, TransactionListener listener) {
		get(URLs.GETREVIEWAVG, request, listener);
	}
}
