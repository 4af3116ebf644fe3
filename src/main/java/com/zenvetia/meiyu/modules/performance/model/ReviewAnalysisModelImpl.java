/*
 * Implements IReviewAnalysisModel with the view passed to the constructor. The review result is
 * fetched with the whole request object. Error analysis builds a parameter map whose contents
 * depend on whether qid is set. The UploadDelErrorRequest is the only call here that is posted
 * rather than fetched.
 */
package com.zenvetia.meiyu.modules.performance.model;

import com.zenvetia.meiyu.base.BaseModel;
import com.zenvetia.meiyu.base.IBaseView;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.common.net.URLs;
import com.zenvetia.meiyu.modules.performance.vo.request.GetReviewResultRequest;
import com.zenvetia.meiyu.modules.performance.vo.request.ReviewErrorAnalysisRequest;
import com.zenvetia.meiyu.modules.practice.vo.request.UploadDelErrorRequest;

import java.util.Map;

public class ReviewAnalysisModelImpl extends BaseModel implements IReviewAnalysisModel{

    public ReviewAnalysisModelImpl(IBaseView baseView) {
        super(baseView);
    }

    @Override
    public void getReviewResult(GetReviewResultRequest request, TransactionListener listener) {

        get(URLs.GETREVIEWRESULT,request,listener);
    }

    @Override
    public void reviewErrorQuestionAnalyze(ReviewErrorAnalysisRequest request, TransactionListener listener) {
        Map<String,String> params;
        // Here qid is checked against null rather than -1. A set qid sends every field with no
        // exclusions, while a null qid is dropped so that the analysis is not narrowed to one
        // question.
        if (request.qid!=null){
            params = request.getMapParams();
        }else {

            params = request.getMapParams("qid");
        }
        get(URLs.REVIEWERRORQUESTIONANALYZE,params,listener);


    }

    @Override
    public void uploadDelError(UploadDelErrorRequest request, TransactionListener listener) {
        // This is the only call in these models that uses post instead of get, and it passes the
        // request object whole.
        post(URLs.uploadErrorQuestionResult,request,listener);


    }
}
