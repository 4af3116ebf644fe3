/*
 * Request for a Yzm code: a mobile number plus an int type; the empty constructor leaves mobile
 * null and type 0.
 */
package com.zenvetia.meiyu.modules.login.vo.request;

import com.zenvetia.meiyu.base.BaseRequest;

public class GetYzmRequest extends BaseRequest {
    public String mobile;
    public int type;

    public GetYzmRequest(String mobile,int type)
    {
        this.mobile = mobile;
        this.type = type;
    }

    public GetYzmRequest(){}
}
