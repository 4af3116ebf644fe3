/*
 * An event carrying the bound phone number as a plain string, stored unchanged.
 */
package com.zenvetia.meiyu.event;

import com.zenvetia.meiyu.base.BaseEvent;

/**
 * 账号绑定状态变化时 通知更新手机绑定状态
 */
public class BindPhoneEvent extends BaseEvent {
    public String phone;

    public BindPhoneEvent(String phone) {

        this.phone = phone;
    }
}
