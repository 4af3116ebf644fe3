/*
 * Uses the same callback method names as the growth detail view, but the success callback carries
 * a yearly detail response.
 */
package com.zenvetia.meiyu.modules.myHomeWork.view;

import com.zenvetia.meiyu.base.IBaseView;
import com.zenvetia.meiyu.modules.myHomeWork.vo.response.GetGrowthYearDetailResponse;

public interface IGetGrowYearDetailView extends IBaseView {
    void getGrowDetailCallBack(GetGrowthYearDetailResponse response);
    void getGrowDetailError();
}
