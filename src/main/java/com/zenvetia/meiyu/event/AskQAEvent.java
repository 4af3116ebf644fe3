package com.zenvetia.meiyu.event;

import com.zenvetia.meiyu.base.BaseEvent;

/**
 * 网页里 点击提问
 */
public class AskQAEvent extends BaseEvent {
}
