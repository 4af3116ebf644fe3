/*
 * Request body of an int uid and an int time; the constructor takes uid first, then time.
 */
package com.zenvetia.meiyu.modules.im.vo.request;

import com.zenvetia.meiyu.base.BaseRequest;

public class GetDiscusstionListRequest extends BaseRequest{
    public int time;
    public int uid;

    public GetDiscusstionListRequest(int uid, int time) {
        this.uid = uid;
        this.time = time;
    }
}
