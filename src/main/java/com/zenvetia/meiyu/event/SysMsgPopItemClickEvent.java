/*
 * An event whose only payload is the String id given to its constructor.
 */
package com.zenvetia.meiyu.event;

import com.zenvetia.meiyu.base.BaseEvent;

/**
 * 系统消息左上方弹窗，点击哪一项的事件
 *
 */
public class SysMsgPopItemClickEvent extends BaseEvent {
    public String id;

    public SysMsgPopItemClickEvent(String id) {
        this.id=id;
    }
}
