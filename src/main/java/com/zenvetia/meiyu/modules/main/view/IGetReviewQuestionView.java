/*
 * View contract for review details: one callback takes the question details, the other the
 * accuracy figures answering the average request.
 */
package com.zenvetia.meiyu.modules.main.view;

import com.zenvetia.meiyu.base.IBaseView;
import com.zenvetia.meiyu.modules.main.vo.response.GetReviewAccuracyResponse;
import com.zenvetia.meiyu.modules.main.vo.response.GetReviewQuestionResponse;

/**
 * 获取点评详情
 *
 */

public interface IGetReviewQuestionView extends IBaseView {
	void getReviewQuestionCallback(GetReviewQuestionResponse getReviewQuestionResponse);
	void getReviewAvgCallback(GetReviewAccuracyResponse getReviewAccuracyResponse);
}
