/*
 * Request object adding a single integer gid to BaseRequest.
 */
package com.zenvetia.meiyu.modules.pk.vo;

import com.zenvetia.meiyu.base.BaseRequest;

public class GetAnswerOptionRequest extends BaseRequest {
    public int gid;
}
