/*
 * Carries a name string; the no-argument constructor leaves it null, so receivers must allow for
 * that.
 */
package com.zenvetia.meiyu.event;

import com.zenvetia.meiyu.base.BaseEvent;

/**
 * 修改名字后 通知个人资料页面刷新
 */

public class ModifyNameEvent extends BaseEvent {

    public String name;

    public ModifyNameEvent(String name) {
        this.name = name;
    }

    public ModifyNameEvent() {

    }

}
