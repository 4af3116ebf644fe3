/*
 * Response whose data is a single boolean flag, exposed directly and through a getter and setter.
 */
package com.zenvetia.meiyu.modules.personal.vo.response;

import com.zenvetia.meiyu.base.CallbackBaseResponse;

public class SendYZMResponse extends CallbackBaseResponse {
    public boolean data;

    public boolean isData() {
        return data;
    }

    public void setData(boolean data) {
        this.data = data;
    }
}
