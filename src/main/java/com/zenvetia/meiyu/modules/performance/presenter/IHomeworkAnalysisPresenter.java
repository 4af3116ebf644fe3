/*
 * Declares the four homework-analysis operations a presenter offers: overall result, weekly
 * result, error-question analysis and all-question analysis. Each takes a request object and
 * returns nothing.
 */
package com.zenvetia.meiyu.modules.performance.presenter;

import com.zenvetia.meiyu.modules.performance.vo.request.HomeworkAnalysisRequest;
import com.zenvetia.meiyu.modules.performance.vo.request.HomeworkErrorAnalysisRequest;
import com.zenvetia.meiyu.modules.performance.vo.request.WeekHomeworkAnalysisRequest;

public interface IHomeworkAnalysisPresenter {
    void homeworkResultAnalyze(HomeworkAnalysisRequest request);

    void weekHomeworkResultAnalyze(WeekHomeworkAnalysisRequest request);

    void getHomeworkErrorQuestionAnalyze(HomeworkErrorAnalysisRequest request);

    void getHomeworkAllQuestionAnalyze(HomeworkErrorAnalysisRequest request);
}
