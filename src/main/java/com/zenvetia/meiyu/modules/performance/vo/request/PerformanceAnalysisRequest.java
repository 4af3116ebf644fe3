/*
 * Request for performance analysis of a paper or practice. The ids default to "-1" only with the
 * no-argument constructor; the three-argument one replaces both, even with null.
 */
package com.zenvetia.meiyu.modules.performance.vo.request;

import com.zenvetia.meiyu.base.BaseRequest;

public class PerformanceAnalysisRequest extends BaseRequest{

	public String paper_id = "-1";
	public String practice_id = "-1";
	public int student_id;

	public PerformanceAnalysisRequest(int studentId, String paperId,
									  String practiceId) {
		super();
		student_id = studentId;
		paper_id = paperId;
		practice_id = practiceId;
	}

	public PerformanceAnalysisRequest() {
	}
}
