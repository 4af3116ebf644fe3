/*
 * Query request with mutable public fields; page starts at 1, cat_id at 0, and keyword is non-null
 * until it is reassigned.
 */
package com.zenvetia.meiyu.modules.personal.vo.request;

import com.zenvetia.meiyu.base.BaseRequest;

/**
 * 获取资料的请求体
 */

public class GetQaDataRequest extends BaseRequest {
    public int page = 1;
    public int cat_id;
    public String keyword = "";
}
