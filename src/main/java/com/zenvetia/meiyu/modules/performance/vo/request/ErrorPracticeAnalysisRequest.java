/*
 * Request with three private strings that can only be filled through the setters; any left unset
 * stay null.
 */
package com.zenvetia.meiyu.modules.performance.vo.request;

import com.zenvetia.meiyu.base.BaseRequest;

public class ErrorPracticeAnalysisRequest extends BaseRequest {
	
	private String type;
	private String qid;
	private String record_id;
	public void setType(String type) {
		this.type = type;
	}
	public void setQid(String qid) {
		this.qid = qid;
	}
	public void setRecord_id(String record_id) {
		this.record_id = record_id;
	}
}
