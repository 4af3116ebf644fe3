/*
 * Declares five performance-analysis operations: test result analysis, practice record loading,
 * and error, all and simulation question analysis. All return void; in
 * PerformanceAnalysisPresenterImpl their results reach a view through callbacks.
 */
package com.zenvetia.meiyu.modules.performance.presenter;

import com.zenvetia.meiyu.modules.performance.vo.request.PerformanceAnalysisRequest;
import com.zenvetia.meiyu.modules.performance.vo.request.PracticeErrorQuestionAnalyzeRequest;

public interface IPerformanceAnalysisPresenter
{
	public void testResultAnalyze(PerformanceAnalysisRequest request);
	
	public void loadPracticeRecord(PerformanceAnalysisRequest request);
	
	public void getPracticeErrorQuestionAnalyze(PracticeErrorQuestionAnalyzeRequest request);

	public void getPracticeAllQuestionAnalyze(PracticeErrorQuestionAnalyzeRequest request);

	public void getSimulationAllQuestionAnalyze(PracticeErrorQuestionAnalyzeRequest request);
}
