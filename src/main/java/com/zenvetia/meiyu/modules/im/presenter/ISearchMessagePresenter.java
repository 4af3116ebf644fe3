package com.zenvetia.meiyu.modules.im.presenter;

import com.zenvetia.meiyu.modules.im.vo.request.SearchDiscussionMessageRequest;
import com.zenvetia.meiyu.modules.im.vo.request.SearchMessageRequest;

/**
 * 消息查询
 */

public interface ISearchMessagePresenter {

    /**
     * 消息查询
     *
     * @param request 请求对象
     */
    void searchMessage(SearchMessageRequest request);

    /**
     * 模糊搜索讨论组消息
     */
    void searchDiscussionMessage(SearchDiscussionMessageRequest request);
}
