/*
 * Data is a non-static inner class, so creating one needs an enclosing SendMessageResponse.
 */
package com.zenvetia.meiyu.modules.im.vo.response;

import com.zenvetia.meiyu.base.CallbackBaseResponse;

public class SendMessageResponse extends CallbackBaseResponse {



    public Data data;

    public class Data {
	    public int msgid;
	    public long time;
    }
}
