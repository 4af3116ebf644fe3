/*
 * View contract told whether a share statistics report succeeded, receiving a BaseResponse.
 */
package com.zenvetia.meiyu.modules.main.view;

import com.zenvetia.meiyu.base.BaseResponse;
import com.zenvetia.meiyu.base.IBaseView;

public interface IShareStatisticsView extends IBaseView {
	void shareSuccessCall(BaseResponse response);
	void shareError();
}
