package com.zenvetia.meiyu.event;

import com.zenvetia.meiyu.base.BaseEvent;

/**
 * 当好友在好友详情页对好友进行了一些设置操作
 * 需要更新聊天列表（已经消息列表的一些操作）
 */
public class UpdateFriendDesInMessageListEvent extends BaseEvent {
}
