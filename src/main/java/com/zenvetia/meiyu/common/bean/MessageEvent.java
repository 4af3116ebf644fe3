/*
 * Carries an unchangeable event type code and text message; TYPE_REFRESH_ACTIVE is the only type
 * defined here.
 */
package com.zenvetia.meiyu.common.bean;

public class MessageEvent {

    /**
     * 刷新活动列表
     */
    public final static int TYPE_REFRESH_ACTIVE = 1;

    public final int eventType;
    public final String message;
    public MessageEvent(int eventType, String message) {
        this.eventType = eventType;
        this.message = message;
    }
}
