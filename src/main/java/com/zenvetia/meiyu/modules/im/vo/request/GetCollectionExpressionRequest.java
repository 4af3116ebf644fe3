/*
 * Request body carrying only a uid string beyond what BaseRequest holds.
 */
package com.zenvetia.meiyu.modules.im.vo.request;

import com.zenvetia.meiyu.base.BaseRequest;

public class GetCollectionExpressionRequest extends BaseRequest {
    public String   uid;
}
