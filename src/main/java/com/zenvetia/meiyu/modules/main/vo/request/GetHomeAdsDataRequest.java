/*
 * Ad request whose type starts at 2 unless the int constructor replaces it; school_id stays null
 * until it is assigned.
 */
package com.zenvetia.meiyu.modules.main.vo.request;

import com.zenvetia.meiyu.base.BaseRequest;

/**
 * 首页焦点图请求Request
 */
public class GetHomeAdsDataRequest extends BaseRequest {

    public int type = 2;

    public String school_id;

    /**
     * Keeps the field default, so new GetHomeAdsDataRequest() sends type 2.
     */
    public GetHomeAdsDataRequest() {
    }

    public GetHomeAdsDataRequest(int type) {
        this.type = type;
    }
}
