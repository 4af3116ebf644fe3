/*
 * Adds the request fields uid and key to whatever BaseRequest already defines.
 */
package com.zenvetia.meiyu.modules.im.vo;

import com.zenvetia.meiyu.base.BaseRequest;

/**
 * description:添加好友请求
 */
public class GetAddFriendRequest extends BaseRequest {
    public int uid;
    public String key;
}
