/*
 * Contract for requesting the friends' state list with a GetFriendStateRequest.
 */
package com.zenvetia.meiyu.modules.im.presenter;

import com.zenvetia.meiyu.modules.im.vo.request.GetFriendStateRequest;

public interface GetFriendStateListPresenter {
    void getFriendStateList(GetFriendStateRequest getFriendStateRequest);
}
