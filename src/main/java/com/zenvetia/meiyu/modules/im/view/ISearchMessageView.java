package com.zenvetia.meiyu.modules.im.view;

import com.zenvetia.meiyu.base.IBaseView;
import com.zenvetia.meiyu.modules.im.vo.response.SearchMessageResponse;

/**
 * description:消息搜索   发出搜索请求回调
 */
public interface ISearchMessageView extends IBaseView {
    /**
     * 搜索消息回调
     */
    void searchMessageCallback(SearchMessageResponse response);
}
