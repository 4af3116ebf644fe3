/*
 * Request body for one textbook's details, named by textbook_id, with an extra system_no that
 * starts non-null and is set through its own setter.
 */
package com.zenvetia.meiyu.modules.eBook.vo;

import com.zenvetia.meiyu.base.BaseRequest;

public class GetBookDetailRequest extends BaseRequest {
	public int textbook_id;
	public String system_no="";

	public GetBookDetailRequest() {
	}

	public GetBookDetailRequest(int textbook_id) {
		this.textbook_id = textbook_id;
	}

	public void setSystem_no(String system_no) {
		this.system_no = system_no;
	}
}
