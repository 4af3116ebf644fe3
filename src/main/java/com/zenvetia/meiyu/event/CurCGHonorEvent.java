/*
 * An event reporting an achieved honour: its category type plus its display name and code, all
 * stored exactly as passed.
 */
package com.zenvetia.meiyu.event;

import com.zenvetia.meiyu.base.BaseEvent;

/**
 * 获得达成的成就
 */
public class CurCGHonorEvent extends BaseEvent {
    public int type; //调色板 type=1 音邻 type=2
    public String honor_name;//成就名
    public String honor_code;//成就码

    public CurCGHonorEvent(int type, String honor_name, String honor_code) {
        this.type = type;
        this.honor_name = honor_name;
        this.honor_code = honor_code;
    }
}
