/*
 * View contract receiving activity data on success, or an error notice when the load fails.
 */
package com.zenvetia.meiyu.modules.main.view;

import com.zenvetia.meiyu.base.IBaseView;
import com.zenvetia.meiyu.modules.main.vo.GetActivityResponse;

public interface GetActivityView extends IBaseView {
	void getActivityCallBack(GetActivityResponse getActivityResponse);
	void getActivityError();
}
