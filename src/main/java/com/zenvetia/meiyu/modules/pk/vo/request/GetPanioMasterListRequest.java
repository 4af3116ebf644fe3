/*
 * Paged list request that asks for the first page of eight entries unless changed.
 */
package com.zenvetia.meiyu.modules.pk.vo.request;

import com.zenvetia.meiyu.base.BaseRequest;

/**
 * 钢琴大师列表
 */
public class GetPanioMasterListRequest extends BaseRequest {
    public int  page=1;
    public int  limit=8;

}
