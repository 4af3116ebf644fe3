/*
 * Response carrying the detail of one growth entry as a ZoneBean.
 */
package com.zenvetia.meiyu.modules.archive.vo;

import com.zenvetia.meiyu.base.BaseResponse;
import com.zenvetia.meiyu.modules.archive.beans.ZoneBean;

public class GrowUpDetailResponse extends BaseResponse {

    public ZoneBean data;

}
