package com.zenvetia.meiyu.event;

import com.zenvetia.meiyu.base.BaseEvent;

/**
 * 账号绑定状态变化时 通知更新账号绑定状态 （在BindAccountActivity中接收解除绑定时间 和在WXOAuthActivity中接收绑定时间）
 */
public class BindAccountEvent extends BaseEvent {
}
