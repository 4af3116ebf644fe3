/*
 * Callbacks for the shop page's two separate requests. The detail pair and the course list pair
 * are called independently, so an implementation may receive one pair's success and the other
 * pair's error.
 */
package com.zenvetia.meiyu.modules.musicMap.view;

import com.zenvetia.meiyu.base.IBaseView;
import com.zenvetia.meiyu.modules.musicMap.vo.GetShopCourseResponse;
import com.zenvetia.meiyu.modules.musicMap.vo.GetShopDetailResponse;

public interface GetShopDetailView extends IBaseView {
    void getShopDetailCallBack(GetShopDetailResponse getShopDetailResponse);

    void getShopDetailError();

    /**
     * Receives the parsed course list for the shop.
     */
    void getShopCourseCallBack(GetShopCourseResponse getShopCourseResponse);

    void getShopCourseError();
}
