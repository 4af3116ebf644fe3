/*
 * Carries a question ID and a paper record ID for fetching appreciation details.
 */
package com.zenvetia.meiyu.modules.pk.vo.request;

import com.zenvetia.meiyu.base.BaseRequest;

/**
 * 赏析详情
 */
public class AppreciationDetailsRequest extends BaseRequest {
    public String item_id;//题目ID
    public String record_id;//试卷ID
}
