/*
 * Request body holding a uid and an md5 string, set directly by callers.
 */
package com.zenvetia.meiyu.modules.im.vo.request;

import com.zenvetia.meiyu.base.BaseRequest;

public class DeleteExpressionRequest extends BaseRequest {
    public String uid;
    public String md5;
}
