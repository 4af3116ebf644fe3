/*
 * Callback pair for loading the add-friend list: success delivers the parsed response, while
 * failure carries no data.
 */
package com.zenvetia.meiyu.modules.im.view;

import com.zenvetia.meiyu.base.IBaseView;
import com.zenvetia.meiyu.modules.im.vo.GetAddFriendResponse;

/**
 * description: 添加好友请求接口
 */
public interface AddFriendView extends IBaseView {
    void getAddFriendList(GetAddFriendResponse response);

    void getAddFriendListError();
}
