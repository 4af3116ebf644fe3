/*
 * Request body for a growth ranking query that adds only the ranking type.
 */
package com.zenvetia.meiyu.modules.myHomeWork.vo;

import com.zenvetia.meiyu.base.BaseRequest;

public class GetGrowthRankingRequest extends BaseRequest {

    /**
     * 排名类型
     */
    public int type;
}
