/*
 * Paging query for home-screen textbooks by type and page; the no-argument constructor leaves both
 * at 0.
 */
package com.zenvetia.meiyu.modules.eBook.vo;

import com.zenvetia.meiyu.base.BaseRequest;

public class GetHomeBookRequest extends BaseRequest {

	public int type;
	public int page;

	public GetHomeBookRequest(){}

	public GetHomeBookRequest(int type, int page) {
		this.type = type;
		this.page = page;
	}
}
