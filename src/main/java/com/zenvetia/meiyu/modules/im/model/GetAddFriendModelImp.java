/*
 * Implements GetAddFriendModel with a BaseModel GET to URLs.GET_ADD_FRIEND_LIST; the response
 * reaches the caller's TransactionListener.
 */
package com.zenvetia.meiyu.modules.im.model;

import com.zenvetia.meiyu.base.BaseModel;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.common.net.URLs;
import com.zenvetia.meiyu.modules.im.vo.GetAddFriendRequest;

public class GetAddFriendModelImp extends BaseModel implements GetAddFriendModel {

    @Override
    public void getAddFriendList(GetAddFriendRequest request,
            TransactionListener requestCallBack) {
        get(URLs.GET_ADD_FRIEND_LIST, request, requestCallBack);
    }

}
