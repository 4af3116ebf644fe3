/*
 * Paged request whose page starts at 1; the int constructor stores any value it is given,
 * including 0 or a negative number.
 */
package com.zenvetia.meiyu.modules.main.vo.request;

import com.zenvetia.meiyu.base.BaseRequest;

/**
 * 首页Request
 */

public class GetNewsDataRequest extends BaseRequest {
    public int page = 1;

    public GetNewsDataRequest() {
    }

    public GetNewsDataRequest(int page) {
        this.page = page;
    }
}
