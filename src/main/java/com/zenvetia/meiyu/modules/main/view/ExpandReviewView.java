/*
 * View callbacks for an expanded review screen: one success and one error method for the review
 * question, and likewise for the review list.
 */
package com.zenvetia.meiyu.modules.main.view;

import com.zenvetia.meiyu.base.IBaseView;
import com.zenvetia.meiyu.modules.main.vo.response.ExpandReviewResponse;
import com.zenvetia.meiyu.modules.main.vo.response.ReviewQuestionResponse;

import java.util.List;

public interface ExpandReviewView extends IBaseView {
	void getReviewQuestionCallback(ReviewQuestionResponse reviewQuestionResponse);
	void getReviewQuestionErrorCallback();
	void getReviewListCallback(List<ExpandReviewResponse> list);
	void getReviewListErrorCallback();
}
