/*
 * Paged request for one game type's list; page and limit stay 0 unless set.
 */
package com.zenvetia.meiyu.modules.pk.vo.request;

import com.zenvetia.meiyu.base.BaseRequest;

/**
 * 获取通关游戏表
 */
public class GetThroughGameListRequest extends BaseRequest {
    public int type;//游戏类型
    public int page;//页数
    public int limit;//条数
}
