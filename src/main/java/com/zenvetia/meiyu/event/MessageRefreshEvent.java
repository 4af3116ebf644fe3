/*
 * Carries an int type that stays at its initializer value of 0 when the no-argument constructor is
 * used.
 */
package com.zenvetia.meiyu.event;

import com.zenvetia.meiyu.base.BaseEvent;

public class MessageRefreshEvent extends BaseEvent {
    /**
     * 0  删除好友刷新   1 列表加了好友刷新
     */
    public int type = 0;

    public MessageRefreshEvent() {
    }

    public MessageRefreshEvent(int type) {
        this.type = type;
    }

}
