/*
 * Request holding a single record_id, fixed by the constructor since there is no setter.
 */
package com.zenvetia.meiyu.modules.performance.vo.request;

import com.zenvetia.meiyu.base.BaseRequest;

public class ErrorLibraryPracticeAnalysisRequest extends BaseRequest{

	private String record_id;

	public ErrorLibraryPracticeAnalysisRequest(String recordId) {
		super();
		this.record_id = recordId;
	}

}
