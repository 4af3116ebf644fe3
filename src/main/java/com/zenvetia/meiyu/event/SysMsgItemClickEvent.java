/*
 * An event carrying only the int position passed to its constructor, kept in a public field.
 */
package com.zenvetia.meiyu.event;

import com.zenvetia.meiyu.base.BaseEvent;

/**
 * 系统消息详情，点击tab的事件
 *
 */
public class SysMsgItemClickEvent extends BaseEvent {

    public int position;

    public SysMsgItemClickEvent( int position){
           this.position=position;
    }
}
