package com.zenvetia.meiyu.event;

import com.zenvetia.meiyu.base.BaseEvent;

/**
 * 从好友设置页面点击“创建讨论组” 需要关闭聊天设置页
 */
public class CreatDisFromFriendSettingEvent extends BaseEvent {
}
