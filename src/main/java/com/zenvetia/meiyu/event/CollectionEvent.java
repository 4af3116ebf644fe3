/*
 * An event carrying the new collected state: true means collected, false means not collected.
 */
package com.zenvetia.meiyu.event;

import com.zenvetia.meiyu.base.BaseEvent;

/**
 * 音名识读收藏按钮变化时 通知收藏界面变化
 */
public class CollectionEvent extends BaseEvent {
    public boolean isCollect;

    public CollectionEvent(boolean isCollect) {
        this.isCollect = isCollect;
    }
}
