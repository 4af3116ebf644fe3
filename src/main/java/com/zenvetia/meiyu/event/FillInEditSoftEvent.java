/*
 * An event carrying a y coordinate and the position of the fill-in item being edited.
 */
package com.zenvetia.meiyu.event;

import com.zenvetia.meiyu.base.BaseEvent;

/**
 * 填空题编辑按钮 软键盘弹出的时候
 */
public class FillInEditSoftEvent extends BaseEvent {
    public int y;
    public int position;

    public FillInEditSoftEvent(int y, int position) {
        this.y = y;
        this.position = position;
    }
}
