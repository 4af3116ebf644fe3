/*
 * Contract for review data: one call for review questions and one for review averages, each taking
 * its own request type and reporting to a listener.
 */
package com.zenvetia.meiyu.modules.main.model;

import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.modules.main.vo.request.GetReviewAvgRequest;
import com.zenvetia.meiyu.modules.main.vo.request.GetReviewQuestionRequest;

public interface IGetReviewQuestionModel {

    public void getReviewQuestion(GetReviewQuestionRequest request, TransactionListener listener);

	public void getReviewAvg(GetReviewAvgRequest request, TransactionListener listener);

}
