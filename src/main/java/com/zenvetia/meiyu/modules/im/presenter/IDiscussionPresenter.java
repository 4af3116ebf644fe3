package com.zenvetia.meiyu.modules.im.presenter;

import com.zenvetia.meiyu.modules.im.vo.request.GetDiscusstionListRequest;

/**
 * 讨论组列表的Presenter
 */

public interface IDiscussionPresenter {


    /**
     * 获取讨论组列表
     *
     * @param request 请求对象
     */
    void getDiscusstionList(GetDiscusstionListRequest request);
}
