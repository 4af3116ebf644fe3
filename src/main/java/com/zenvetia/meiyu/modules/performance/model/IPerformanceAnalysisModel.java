/*
 * Declares five analysis calls for tests, practices and simulations, ranging from loading results
 * and practice records to error-question and all-question analysis. Every call returns void and
 * delivers its outcome through the TransactionListener it is given.
 */
package com.zenvetia.meiyu.modules.performance.model;

import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.modules.performance.vo.request.PerformanceAnalysisRequest;
import com.zenvetia.meiyu.modules.performance.vo.request.PracticeErrorQuestionAnalyzeRequest;

public interface IPerformanceAnalysisModel {

    public void testResultAnalyze(PerformanceAnalysisRequest request, TransactionListener listener);

    public void loadPracticeRecord(PerformanceAnalysisRequest request,TransactionListener listener);

    public void getPracticeErrorQuestionAnalyze(PracticeErrorQuestionAnalyzeRequest request,TransactionListener listener);

    public void getPracticeAllQuestionAnalyze(PracticeErrorQuestionAnalyzeRequest request, TransactionListener listener);

    public void getSimulationAllQuestionAnalyze(PracticeErrorQuestionAnalyzeRequest request, TransactionListener listener);



}
