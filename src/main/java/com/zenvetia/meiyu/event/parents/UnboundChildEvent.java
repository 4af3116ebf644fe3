package com.zenvetia.meiyu.event.parents;

import com.zenvetia.meiyu.base.BaseEvent;

/**
 * 成功解绑孩子，刷新个人中心界面
 */

public class UnboundChildEvent extends BaseEvent {
}
