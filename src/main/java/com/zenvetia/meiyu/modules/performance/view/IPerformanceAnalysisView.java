/*
 * View contract for practice and test performance analysis. It has separate callbacks for the test
 * result, the error-question and all-question PracticeBean lists, the simulation all-question
 * response and the practice record, with getPerformanceAnalysisError as the single failure hook.
 */
package com.zenvetia.meiyu.modules.performance.view;

import com.zenvetia.meiyu.base.IBaseView;
import com.zenvetia.meiyu.modules.performance.vo.response.LoadPracticeRecordResponse;
import com.zenvetia.meiyu.modules.performance.vo.response.PerformanceAnalysisResponse;
import com.zenvetia.meiyu.modules.performance.vo.response.SimulationAllQuestionAnalyzeResponse;
import com.zenvetia.meiyu.modules.practice.beans.PracticeBean;

import java.util.ArrayList;

public interface IPerformanceAnalysisView extends IBaseView{

	public void testResultAnalyzeCallback(PerformanceAnalysisResponse resp);
	public void getPracticeErrorQuestionAnalyzeCallback(ArrayList<PracticeBean> practiceBeanList);
	public void getPracticeAllQuestionAnalyzeCallback(ArrayList<PracticeBean> practiceBeanList);
	public void getPerformanceAnalysisError();
	public void getSimulationAllQuestionAnalyzeCallback(SimulationAllQuestionAnalyzeResponse resp);
	public void loadPracticeRecordCallback(LoadPracticeRecordResponse resp);
}
