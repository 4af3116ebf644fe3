/*
 * Request object adding a single integer qid to BaseRequest.
 */
package com.zenvetia.meiyu.modules.pk.vo;

import com.zenvetia.meiyu.base.BaseRequest;

public class GetjiexiRequest extends BaseRequest {
    public int qid;
}
