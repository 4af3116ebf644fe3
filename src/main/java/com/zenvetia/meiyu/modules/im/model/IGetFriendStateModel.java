/*
 * Contract for requesting friend states from the server, with the reply reported to a
 * TransactionListener.
 */
package com.zenvetia.meiyu.modules.im.model;

import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.modules.im.vo.request.GetFriendStateRequest;

public interface IGetFriendStateModel {
    void getFriendStateList(GetFriendStateRequest request, TransactionListener transactionListener);
}
