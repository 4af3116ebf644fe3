/*
 * Friend list response; the payload is a FriendsFromServerBean held in the data field.
 */
package com.zenvetia.meiyu.modules.im.vo;

import com.zenvetia.meiyu.base.CallbackBaseResponse;
import com.zenvetia.meiyu.modules.im.beans.FriendsFromServerBean;

public class GetFriendResponse extends CallbackBaseResponse {
    public FriendsFromServerBean data;
}
