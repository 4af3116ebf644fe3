package com.zenvetia.meiyu.event;

import com.zenvetia.meiyu.base.BaseEvent;

/**
 * 成就结果界面重玩
 */
public class ChuangGuanPlayAgainEvent extends BaseEvent {

}
