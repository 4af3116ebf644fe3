package com.zenvetia.meiyu.event.parents;

import com.zenvetia.meiyu.base.BaseEvent;

/**
 * 获取登录接口数据完成
 */

public class GetLoginDataEvent extends BaseEvent {
}
