/*
 * Request body for one fid, with is_new defaulting to 1 unless callers change it.
 */
package com.zenvetia.meiyu.modules.im.vo.request;

import com.zenvetia.meiyu.base.BaseRequest;

public class GetFriendStateRequest extends BaseRequest {
    public int fid;
    public int is_new=1;

}
