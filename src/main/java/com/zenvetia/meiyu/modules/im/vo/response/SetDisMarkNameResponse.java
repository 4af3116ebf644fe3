/*
 * Response whose data object carries a single int time field.
 */
package com.zenvetia.meiyu.modules.im.vo.response;

import com.zenvetia.meiyu.base.CallbackBaseResponse;

public class SetDisMarkNameResponse extends CallbackBaseResponse {



    public DataBean data;

    public static class DataBean {
        public int time;
    }
}
