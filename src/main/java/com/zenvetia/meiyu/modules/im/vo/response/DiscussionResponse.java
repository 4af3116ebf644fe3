/*
 * Response whose nested data carries an int time, a head string and an int id.
 */
package com.zenvetia.meiyu.modules.im.vo.response;

import com.zenvetia.meiyu.base.CallbackBaseResponse;

public class DiscussionResponse extends CallbackBaseResponse {


    public DataBean data;

    public static class DataBean {
        public int time;
        public String head;
        public int id;
    }
}
