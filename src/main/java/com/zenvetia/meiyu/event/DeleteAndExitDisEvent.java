package com.zenvetia.meiyu.event;

import com.zenvetia.meiyu.base.BaseEvent;

/***
 * 删除讨论组并退出讨论组 需要关闭聊天窗口
 */
public class DeleteAndExitDisEvent extends BaseEvent {
}
