/*
 * Request body of markname, reason, fid, uid and an int state, all set directly by callers.
 */
package com.zenvetia.meiyu.modules.im.vo.request;

import com.zenvetia.meiyu.base.BaseRequest;

public class RefuseOrAgreeNewFriendRequest extends BaseRequest {
    public String markname;
    public String reason;
    public int fid;
    public int uid;
    public int state;

}
