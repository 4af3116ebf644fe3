/*
 * Contract for requesting the friend list with a GetFriendRequest.
 */
package com.zenvetia.meiyu.modules.im.presenter;

import com.zenvetia.meiyu.modules.im.vo.GetFriendRequest;

public interface GetFriendListPresenter {
    void getFriendList(GetFriendRequest getFriendRequest);
}
