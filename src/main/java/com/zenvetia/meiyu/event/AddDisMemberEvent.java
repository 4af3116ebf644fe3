package com.zenvetia.meiyu.event;

import com.zenvetia.meiyu.base.BaseEvent;

/**
 * 添加讨论组成员界面 返回时点击确定
 */
public class AddDisMemberEvent extends BaseEvent {
}
