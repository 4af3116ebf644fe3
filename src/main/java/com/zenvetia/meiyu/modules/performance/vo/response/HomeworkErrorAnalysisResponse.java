/*
 * Reuses the error-question response unchanged, so data is a PracticeBean list.
 */
package com.zenvetia.meiyu.modules.performance.vo.response;

public class HomeworkErrorAnalysisResponse extends PracticeErrorQuestionAnalyzeResponse {
}
