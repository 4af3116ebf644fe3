/*
 * Request that carries only a mobile number, set by the constructor.
 */
package com.zenvetia.meiyu.modules.login.vo.request;

import com.zenvetia.meiyu.base.BaseRequest;

public class ParentGetLoginDataRequest extends BaseRequest {
    public ParentGetLoginDataRequest(String mobile) {
        this.mobile = mobile;
    }

    public String mobile;
}
