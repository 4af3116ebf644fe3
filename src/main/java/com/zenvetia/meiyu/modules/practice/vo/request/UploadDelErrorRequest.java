/*
 * Request carrying a result string and an integer set_times; both stay default under the
 * no-argument constructor.
 */
package com.zenvetia.meiyu.modules.practice.vo.request;

import com.zenvetia.meiyu.base.BaseRequest;

public class UploadDelErrorRequest extends BaseRequest {

    public String result;
    public int set_times;

    public UploadDelErrorRequest() {
    }

    public UploadDelErrorRequest(String result, int set_times) {
        this.result = result;
        this.set_times = set_times;
    }
}
