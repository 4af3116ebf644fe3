/*
 * Response wrapping a data object that holds only an int time value.
 */
package com.zenvetia.meiyu.modules.im.vo.response;

import com.zenvetia.meiyu.base.CallbackBaseResponse;

public class DeleteAndExitDisResponse extends CallbackBaseResponse {


    public DataBean data;

    public static class DataBean {
        public int time;

    }
}
