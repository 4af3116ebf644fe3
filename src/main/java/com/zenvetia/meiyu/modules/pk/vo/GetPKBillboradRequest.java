/*
 * Request object adding three integers to BaseRequest: gid, used_time and num.
 */
package com.zenvetia.meiyu.modules.pk.vo;

import com.zenvetia.meiyu.base.BaseRequest;

public class GetPKBillboradRequest extends BaseRequest {

    public int gid;
    public int used_time;
    public int num;
}
