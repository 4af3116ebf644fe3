/*
 * A fieldless event; its explicit no-argument constructor does nothing beyond the implicit
 * default.
 */
package com.zenvetia.meiyu.event;

import com.zenvetia.meiyu.base.BaseEvent;

/**
 * 检查更新实体
 */
public class CheckVersionEvent extends BaseEvent {

    public CheckVersionEvent() {
    }
}
