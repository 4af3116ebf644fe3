/*
 * Request carrying one public update_time string, which is null until it is set.
 */
package com.zenvetia.meiyu.modules.main.vo.request;

import com.zenvetia.meiyu.base.BaseRequest;

public class GetGameConfRequest extends BaseRequest {

    public String update_time;
}
