/*
 * View contract for homework analysis results. Each result kind has its own callback, and
 * getHomeworkAnalyzeError is the single failure hook. The all-question result arrives as two
 * levels of LinkedHashMap keyed by Integer, so iteration follows insertion order at both levels.
 * The error-question result is a flat list of PracticeBean.
 */
package com.zenvetia.meiyu.modules.performance.view;

import com.zenvetia.meiyu.base.IBaseView;
import com.zenvetia.meiyu.modules.performance.vo.response.HomeworkAllAnalysisResponse;
import com.zenvetia.meiyu.modules.performance.vo.response.PerformanceAnalysisResponse;
import com.zenvetia.meiyu.modules.performance.vo.response.WeekHomeWorkAnalysisResponse;
import com.zenvetia.meiyu.modules.practice.beans.PracticeBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public interface IHomeworkAnalyzeView extends IBaseView{

	public void homeworkResultAnalyzeCallback(PerformanceAnalysisResponse resp);
	public void getHomeworkErrorQuestionAnalyzeCallback(ArrayList<PracticeBean> practiceBeanList);
	public void getHomeworkAllQuestionAnalyzeCallback(LinkedHashMap<Integer,LinkedHashMap<Integer,ArrayList<PracticeBean>>> mapList);
	public void getHomeworkAnalyzeError();
	public void weekHomeworkResultAnalyzeCallback(HomeworkAllAnalysisResponse response, WeekHomeWorkAnalysisResponse.Data isWeekHomework);
}
