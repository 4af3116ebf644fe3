/*
 * Paged request with page preset to 1 and otherwise only the fields of BaseRequest.
 */
package com.zenvetia.meiyu.modules.main.vo.request;

import com.zenvetia.meiyu.base.BaseRequest;

public class GetPkGameListRequest extends BaseRequest {
    public int page = 1;
}
