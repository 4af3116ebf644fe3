/*
 * Contract for fetching the friend list from the server, with results reported to a
 * TransactionListener.
 */
package com.zenvetia.meiyu.modules.im.model;

import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.modules.im.vo.GetFriendRequest;

public interface GetFriendModel {
    void getFriendList(GetFriendRequest request,
            TransactionListener requestCallBack);
}
