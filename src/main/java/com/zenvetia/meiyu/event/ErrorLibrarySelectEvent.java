/*
 * An event carrying one boolean: true for select all, false for select none.
 */
package com.zenvetia.meiyu.event;

import com.zenvetia.meiyu.base.BaseEvent;

/**
 * 本地题库中点击左右角全选或者全不选时触发此事件
 * 通知当前界面的所有fragment
 * fragment中adapter是否全选
 */
public class ErrorLibrarySelectEvent extends BaseEvent {

    public boolean isSelectAll;

    public ErrorLibrarySelectEvent(boolean isSelectAll) {
        this.isSelectAll = isSelectAll;
    }
}
