/*
 * Presenter contract for review details: fetching the questions and fetching the average, each
 * driven by its own request.
 */
package com.zenvetia.meiyu.modules.main.presenter;

import com.zenvetia.meiyu.modules.main.vo.request.GetReviewAvgRequest;
import com.zenvetia.meiyu.modules.main.vo.request.GetReviewQuestionRequest;

/**
 * 获取点评详情
 *
 */

public interface IGetReviewQuestionPresenter {
	void getReviewQuestion(GetReviewQuestionRequest request);
	void getReviewAvg(GetReviewAvgRequest getReviewAvgRequest);
}
