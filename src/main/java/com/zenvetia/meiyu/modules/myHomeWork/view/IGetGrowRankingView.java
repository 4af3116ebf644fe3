/*
 * Callback contract for a view that receives a growth ranking response or is told that the ranking
 * request failed.
 */
package com.zenvetia.meiyu.modules.myHomeWork.view;

import com.zenvetia.meiyu.base.IBaseView;
import com.zenvetia.meiyu.modules.myHomeWork.vo.GetGrowthRankingResponse;

public interface IGetGrowRankingView extends IBaseView {
    void getGrowRankingCallBack(GetGrowthRankingResponse response);
    void getGrowRankingError();
}
