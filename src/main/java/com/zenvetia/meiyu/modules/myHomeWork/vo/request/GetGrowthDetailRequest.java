/*
 * Request body for a paged growth detail query that adds only the page number.
 */
package com.zenvetia.meiyu.modules.myHomeWork.vo.request;

import com.zenvetia.meiyu.base.BaseRequest;

public class GetGrowthDetailRequest extends BaseRequest {

    /**
     * 第几页
     */
    public int page;

}
