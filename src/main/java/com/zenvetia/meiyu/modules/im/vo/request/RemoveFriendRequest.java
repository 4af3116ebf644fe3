/*
 * Request body of two ints, uid and fid, set directly by callers.
 */
package com.zenvetia.meiyu.modules.im.vo.request;

import com.zenvetia.meiyu.base.BaseRequest;

public class RemoveFriendRequest extends BaseRequest {
    public int uid;
    public int fid;
}
