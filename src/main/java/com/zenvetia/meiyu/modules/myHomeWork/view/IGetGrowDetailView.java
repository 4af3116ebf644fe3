/*
 * Callback contract for a view that receives a growth detail response or is told the request
 * failed.
 */
package com.zenvetia.meiyu.modules.myHomeWork.view;

import com.zenvetia.meiyu.base.IBaseView;
import com.zenvetia.meiyu.modules.myHomeWork.vo.response.GetGrowthDetailResponse;

public interface IGetGrowDetailView extends IBaseView {
    void getGrowDetailCallBack(GetGrowthDetailResponse response);
    void getGrowDetailError();
}
