package com.zenvetia.meiyu.modules.performance.vo.response;

/**
 * Adds no fields of its own. The inherited CREATOR builds a PerformanceAnalysisResponse, not this
 * subclass.
 */
public class HomeworkAnalysisResponse extends PerformanceAnalysisResponse {

}
