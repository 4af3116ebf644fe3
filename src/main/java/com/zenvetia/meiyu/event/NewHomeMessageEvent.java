/*
 * Carries a boolean flag and a red_num count; the constructor parameter flagg fills the flag
 * field.
 */
package com.zenvetia.meiyu.event;

import com.zenvetia.meiyu.base.BaseEvent;

/**
 * 首页广播事件
 *
 */

public class NewHomeMessageEvent extends BaseEvent {

    public boolean flag;
    public int red_num;

    public NewHomeMessageEvent(boolean flagg, int red_num) {
        this.flag = flagg;
        this.red_num = red_num;
    }

}
