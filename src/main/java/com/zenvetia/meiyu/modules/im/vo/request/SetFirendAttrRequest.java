/*
 * Request body of fields and vals strings plus uid and fid ints.
 */
package com.zenvetia.meiyu.modules.im.vo.request;

import com.zenvetia.meiyu.base.BaseRequest;

public class SetFirendAttrRequest extends BaseRequest {

    public String fields;
    public String vals;
    public int uid;
    public int fid;
}
