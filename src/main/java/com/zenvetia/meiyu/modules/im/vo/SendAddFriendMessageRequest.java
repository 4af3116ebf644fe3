/*
 * Request carrying fid, uid and a reason string on top of BaseRequest.
 */
package com.zenvetia.meiyu.modules.im.vo;

import com.zenvetia.meiyu.base.BaseRequest;

public class SendAddFriendMessageRequest extends BaseRequest {
    public int fid;
    public String reason;
    public int uid;
}
