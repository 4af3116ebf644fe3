/*
 * Request body of the strings url, h, w, md5, size and uid, each set directly by callers.
 */
package com.zenvetia.meiyu.modules.im.vo.request;

import com.zenvetia.meiyu.base.BaseRequest;

public class PostCollectExpressionRequest extends BaseRequest {
    public String url;
    public String h;
    public String w;
    public String md5;
    public String size;
    public String   uid;
}
