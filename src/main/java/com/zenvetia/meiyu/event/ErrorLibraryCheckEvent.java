/*
 * An event carrying a single boolean toggle, set once by the constructor and read through the
 * public isShowCheckbox field.
 */
package com.zenvetia.meiyu.event;

import com.zenvetia.meiyu.base.BaseEvent;

/**
 * 本地题库中点击左上角编辑时触发此事件
 * 通知当前界面的所有fragment
 * fragment中adapter是否显示checkbox
 */
public class ErrorLibraryCheckEvent extends BaseEvent {

    public boolean isShowCheckbox;

    public ErrorLibraryCheckEvent(boolean isShowCheckbox) {
        this.isShowCheckbox = isShowCheckbox;
    }

}
