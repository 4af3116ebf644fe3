/*
 * Declares the four homework-analysis calls a model must offer: the overall result, the weekly
 * result, error-question analysis and all-question analysis. Each takes a request object, returns
 * nothing and reports back only through its TransactionListener.
 */
package com.zenvetia.meiyu.modules.performance.model;

import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.modules.performance.vo.request.HomeworkAnalysisRequest;
import com.zenvetia.meiyu.modules.performance.vo.request.HomeworkErrorAnalysisRequest;
import com.zenvetia.meiyu.modules.performance.vo.request.WeekHomeworkAnalysisRequest;

public interface IHomeworkAnalysisModel {

    public void homeworkResultAnalyze(HomeworkAnalysisRequest request,TransactionListener listener);

    public void WeekHomeworkResultAnalyze(WeekHomeworkAnalysisRequest request, TransactionListener listener);

    public void getHomeworkErrorQuestionAnalyze(HomeworkErrorAnalysisRequest request,TransactionListener listener);

    public void getHomeworkAllQuestionAnalyze(HomeworkErrorAnalysisRequest request, TransactionListener listener);
}
