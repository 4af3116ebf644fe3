/*
 * One callback that hands the whole discussion list response to the implementer; no failure
 * callback is declared.
 */
package com.zenvetia.meiyu.modules.im.view;

import com.zenvetia.meiyu.base.IBaseView;
import com.zenvetia.meiyu.modules.im.vo.response.GetDiscusstionListResponse;

public interface IDiscussionView extends IBaseView {
    /**
     * 获取讨论列表的回调
     */
    void getDiscusstionListCallback(GetDiscusstionListResponse response);
}
