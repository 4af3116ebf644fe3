/*
 * Declares the review-analysis model: fetching a review result, analysing a review's error
 * questions and sending an UploadDelErrorRequest. Each call reports back through its
 * TransactionListener.
 */
package com.zenvetia.meiyu.modules.performance.model;

import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.modules.performance.vo.request.GetReviewResultRequest;
import com.zenvetia.meiyu.modules.performance.vo.request.ReviewErrorAnalysisRequest;
import com.zenvetia.meiyu.modules.practice.vo.request.UploadDelErrorRequest;

public interface IReviewAnalysisModel {


    public void getReviewResult(GetReviewResultRequest request, TransactionListener listener);

    public void reviewErrorQuestionAnalyze(ReviewErrorAnalysisRequest request,TransactionListener listener);

    public void uploadDelError(UploadDelErrorRequest request, TransactionListener listener);
}
