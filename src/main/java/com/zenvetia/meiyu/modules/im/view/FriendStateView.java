/*
 * Callback pair for a friend-state list request: the whole response on success, a bare signal on
 * failure.
 */
package com.zenvetia.meiyu.modules.im.view;

import com.zenvetia.meiyu.base.IBaseView;
import com.zenvetia.meiyu.modules.im.vo.response.GetFriendStateResponse;

public interface FriendStateView extends IBaseView {
    void getFriendStateList(GetFriendStateResponse response);

    void getFriendStateListError();
}
