/*
 * Question-level homework analysis request with student_id and school_id added. The no-argument
 * constructor leaves them at 0 and qid at its inherited default of -1.
 */
package com.zenvetia.meiyu.modules.performance.vo.request;

public class ParentHomeworkErrorAnalysisRequest extends HomeworkErrorAnalysisRequest {
	
	public int student_id;
	public int school_id;
	public ParentHomeworkErrorAnalysisRequest(int type, int id, int qid,
			String homeworkId, String homeworkRecordId, int studentId,
			int schoolId) {
		super(type, id, qid, homeworkId, homeworkRecordId);
		this.student_id = studentId;
		this.school_id = schoolId;
	}
	public ParentHomeworkErrorAnalysisRequest() {
	}

}
