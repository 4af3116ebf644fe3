/*
 * Request for a page of the review list; the no-argument constructor leaves stype, page and time
 * at zero.
 */
package com.zenvetia.meiyu.modules.performance.vo.request;

import com.zenvetia.meiyu.base.BaseRequest;

/**
 * 获取考试列表Request请求
 */

public class GetReviewListRequest extends BaseRequest{

    public int stype;//当前浏览的面板阅项卡阅读型（登录的用户类型）
    public int page;//页码
    public int time;//加载标题时间记录类型

    public GetReviewListRequest(int stype, int page, int time) {
        this.stype = stype;
        this.page = page;
        this.time = time;
    }

    public GetReviewListRequest() {
    }
}
