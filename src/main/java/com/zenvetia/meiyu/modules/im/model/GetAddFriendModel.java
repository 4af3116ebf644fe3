/*
 * Contract for requesting the add-friend list from the server, with the reply sent to a
 * TransactionListener.
 */
package com.zenvetia.meiyu.modules.im.model;

import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.modules.im.vo.GetAddFriendRequest;

public interface GetAddFriendModel {
    void getAddFriendList(GetAddFriendRequest request,
            TransactionListener requestCallBack);

}
