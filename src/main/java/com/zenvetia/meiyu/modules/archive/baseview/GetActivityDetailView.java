/*
 * Callbacks for fetching activity detail: the detail response on success, or an error callback
 * with no argument.
 */
package com.zenvetia.meiyu.modules.archive.baseview;

import com.zenvetia.meiyu.base.IBaseView;
import com.zenvetia.meiyu.modules.archive.vo.GetActivityDetailResponse;

public interface GetActivityDetailView extends IBaseView {

    void getDetailCallBack(GetActivityDetailResponse response);

    void getDetailCallBackError();
}
