/*
 * Homework analysis request that adds student_id and school_id; the homework ids are stored by the
 * parent constructor.
 */
package com.zenvetia.meiyu.modules.performance.vo.request;

public class ParentHomeworkAnalysisRequest extends HomeworkAnalysisRequest {
	
	public int student_id;
	public int school_id;

	public ParentHomeworkAnalysisRequest(int studentId, int schoolId,
			String homeworkId, String homeworkRecordId) {
		super(homeworkId, homeworkRecordId);
		this.student_id = studentId;
		this.school_id = schoolId;
	}
}
