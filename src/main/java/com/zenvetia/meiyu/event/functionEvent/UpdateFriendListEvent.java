/*
 * An event carrying an updateType int; the constructor stores whatever value is passed without
 * checking it.
 */
package com.zenvetia.meiyu.event.functionEvent;

import com.zenvetia.meiyu.base.BaseEvent;

public class UpdateFriendListEvent extends BaseEvent {
    // 1表示刷新title处图标事件，2表示刷新通话处图标事件
    public int updateType;

    public UpdateFriendListEvent(int updateType) {
        this.updateType = updateType;
    }
}
