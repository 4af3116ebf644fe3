/*
 * Reports the friend list fetch result: the full GetFriendResponse on success, a no-argument call
 * on failure.
 */
package com.zenvetia.meiyu.modules.im.view;

import com.zenvetia.meiyu.base.IBaseView;
import com.zenvetia.meiyu.modules.im.vo.GetFriendResponse;

/**
 * description: 好友列表获取接口
 */
public interface FriendView extends IBaseView {
    void getFriendListCallBack(GetFriendResponse response);

    void getFriendListError();
}
