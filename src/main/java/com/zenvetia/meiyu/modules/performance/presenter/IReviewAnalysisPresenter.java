/*
 * Declares three review-analysis operations: getting a review result, analysing review error
 * questions, and uploadDelError with an UploadDelErrorRequest from the practice module.
 */
package com.zenvetia.meiyu.modules.performance.presenter;

import com.zenvetia.meiyu.modules.performance.vo.request.GetReviewResultRequest;
import com.zenvetia.meiyu.modules.performance.vo.request.ReviewErrorAnalysisRequest;
import com.zenvetia.meiyu.modules.practice.vo.request.UploadDelErrorRequest;

public interface IReviewAnalysisPresenter
{
	public void getReviewResult(GetReviewResultRequest request);
	
	public void reviewErrorQuestionAnalyze(ReviewErrorAnalysisRequest request);
	
	public void uploadDelError(UploadDelErrorRequest request);
}
