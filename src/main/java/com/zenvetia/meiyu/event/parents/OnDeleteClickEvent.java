/*
 * An event carrying the int position given to its constructor, read as a public field.
 */
package com.zenvetia.meiyu.event.parents;

import com.zenvetia.meiyu.base.BaseEvent;

/**
 * 删除按钮点击事件
 */

public class OnDeleteClickEvent extends BaseEvent {

    public int position;

    public OnDeleteClickEvent(int position){
        this.position = position;
    }
}
