/*
 * Receives a textbook detail request's outcome: the detail response on success, or a no-argument
 * error call.
 */
package com.zenvetia.meiyu.modules.eBook.view;

import com.zenvetia.meiyu.base.IBaseView;
import com.zenvetia.meiyu.modules.eBook.vo.GetEBookDetailResponse;

public interface GetEBookDetailView extends IBaseView {

	/**
	 * 获取课本详情成功
	 */
	void GetEBookDetailCallBack(GetEBookDetailResponse response);

	/**
	 * 获取课本详情失败
	 */
	void GetEBookDetailError();

}
