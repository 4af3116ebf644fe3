/*
 * A CallbackBaseResponse whose payload sits in data as an AddFriendFromServerBean.
 */
package com.zenvetia.meiyu.modules.im.vo;

import com.zenvetia.meiyu.base.CallbackBaseResponse;
import com.zenvetia.meiyu.modules.im.beans.AddFriendFromServerBean;

public class GetAddFriendResponse extends CallbackBaseResponse {
    public AddFriendFromServerBean data;
}
