/*
 * Request naming a homework and one of its records by string ids; ParentHomeworkAnalysisRequest
 * extends it with student and school ids.
 */
package com.zenvetia.meiyu.modules.performance.vo.request;

import com.zenvetia.meiyu.base.BaseRequest;

/**
 * 已完成作业页面请求bean，分析页面和Fragment点击试题统一填充到此bean
 */
public class HomeworkAnalysisRequest extends BaseRequest{

	public String homework_id;
	public String homework_record_id;
	public HomeworkAnalysisRequest(String homeworkId,
			String homeworkRecordId) {
		super();
		this.homework_id = homeworkId;
		this.homework_record_id = homeworkRecordId;
	}
	
}
