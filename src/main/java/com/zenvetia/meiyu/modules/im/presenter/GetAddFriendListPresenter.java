/*
 * Contract for requesting the add-friend list with a GetAddFriendRequest.
 */
package com.zenvetia.meiyu.modules.im.presenter;

import com.zenvetia.meiyu.modules.im.vo.GetAddFriendRequest;

public interface GetAddFriendListPresenter {
    void getAddFriendList(GetAddFriendRequest getAddFriendRequest);
}
