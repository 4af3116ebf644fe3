/*
 * Implements GetFriendModel by sending a BaseModel GET to URLs.GET_FRIEND_LIST and passing the
 * reply to the TransactionListener.
 */
package com.zenvetia.meiyu.modules.im.model;

import com.zenvetia.meiyu.base.BaseModel;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.common.net.URLs;
import com.zenvetia.meiyu.modules.im.vo.GetFriendRequest;

public class GetFriendModelImp extends BaseModel implements GetFriendModel {

    @Override
    public void getFriendList(GetFriendRequest request,
            TransactionListener requestCallBack) {
        get(URLs.GET_FRIEND_LIST, request, requestCallBack);
    }

}
