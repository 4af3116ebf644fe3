/*
 * Request holding an activity_id and a page number for a paged detail query.
 */
package com.zenvetia.meiyu.modules.archive.vo;

import com.zenvetia.meiyu.base.BaseRequest;

public class GetActionJoinDetailRequest extends BaseRequest {
    public int activity_id;
    public int page;
}
