package com.zenvetia.meiyu.event;

import com.zenvetia.meiyu.base.BaseEvent;

/**
 * 删除好友时发送此事件
 */
public class DeleteFriendEvent extends BaseEvent {
}
