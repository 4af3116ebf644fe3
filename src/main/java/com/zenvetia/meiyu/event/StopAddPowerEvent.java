package com.zenvetia.meiyu.event;

import com.zenvetia.meiyu.base.BaseEvent;

/**
 * 关闭行云流水的同时关闭加分的功能
 */

public class StopAddPowerEvent extends BaseEvent {
}
