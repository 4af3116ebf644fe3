package com.zenvetia.meiyu.modules.performance.view;

import com.zenvetia.meiyu.base.IBaseView;
import com.zenvetia.meiyu.modules.performance.vo.response.ReviewListResponse;

/**
 * 考试列表View
 */

public interface IReviewListView extends IBaseView {

    //加载数据回掉
    void loadReviewListCallback(ReviewListResponse resp);

    //加载数据失败
    void loadReviewListErrorCallback();

}
