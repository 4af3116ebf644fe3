/*
 * An event reporting done, add_gold and del_num counts; the no-argument form leaves all three at
 * 0, which looks the same as real zeros.
 */
package com.zenvetia.meiyu.event;

import com.zenvetia.meiyu.base.BaseEvent;

/**
 * 从本地复习返回，或删除错题后返回
 */
public class DelErrorEvent extends BaseEvent {

    public int done;
    public int add_gold;
    public int del_num;

    public DelErrorEvent() {
    }

    public DelErrorEvent(int done, int add_gold, int del_num) {
        this.done = done;
        this.add_gold = add_gold;
        this.del_num = del_num;
    }
}
