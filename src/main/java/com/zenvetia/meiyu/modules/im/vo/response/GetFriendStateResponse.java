/*
 * Extends BaseResponse, not CallbackBaseResponse, and wraps a single FriendStateBean as data.
 */
package com.zenvetia.meiyu.modules.im.vo.response;

import com.zenvetia.meiyu.base.BaseResponse;
import com.zenvetia.meiyu.modules.im.beans.FriendStateBean;

public class GetFriendStateResponse extends BaseResponse {


    public FriendStateBean data;
    }
