/*
 * Callbacks for fetching grow-up detail: the detail response on success, or an error callback with
 * no argument.
 */
package com.zenvetia.meiyu.modules.archive.baseview;

import com.zenvetia.meiyu.base.IBaseView;
import com.zenvetia.meiyu.modules.archive.vo.GrowUpDetailResponse;

public interface GetGrowUpDetailView extends IBaseView {

    void getGrowUpDetailCallBack(GrowUpDetailResponse response);

    void getGrowUpDetailCallBackError();
}
