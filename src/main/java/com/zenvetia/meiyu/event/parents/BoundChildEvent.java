package com.zenvetia.meiyu.event.parents;

import com.zenvetia.meiyu.base.BaseEvent;

/**
 * 成功绑定孩子事件,刷新个人中心界面
 */

public class BoundChildEvent extends BaseEvent {
}
