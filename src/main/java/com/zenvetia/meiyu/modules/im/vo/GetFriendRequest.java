/*
 * Friend list request carrying a uid and an int timestamp.
 */
package com.zenvetia.meiyu.modules.im.vo;

import com.zenvetia.meiyu.base.BaseRequest;

/**
 * description: 好友列表请求
 */
public class GetFriendRequest extends BaseRequest {
    public int timestamp;
    public int uid;
}
