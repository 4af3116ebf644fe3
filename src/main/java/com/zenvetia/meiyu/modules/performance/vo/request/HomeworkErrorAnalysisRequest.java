/*
 * Request for the analysis of one homework question. qid starts at -1 only when the no-argument
 * constructor is used; the five-argument constructor always overwrites it with the value passed.
 */
package com.zenvetia.meiyu.modules.performance.vo.request;

import com.zenvetia.meiyu.base.BaseRequest;

public class HomeworkErrorAnalysisRequest extends BaseRequest {

	public int type;// 试题类型， 对应试卷的 大题
	public int id;
	public int qid = - 1; // 对应大题里边的小题
	public String homework_id;
	public String homework_record_id;
	public HomeworkErrorAnalysisRequest(int type, int id, int qid,
			String homeworkId, String homeworkRecordId) {
		super();
		this.type = type;
		this.id = id;
		this.qid = qid;
		this.homework_id = homeworkId;
		this.homework_record_id = homeworkRecordId;
	}

	public HomeworkErrorAnalysisRequest() {
	}
}
