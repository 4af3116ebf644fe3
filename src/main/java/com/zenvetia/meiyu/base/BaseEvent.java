package com.zenvetia.meiyu.base;

/**
 * 事件总线（otto）上传递的事件的基类。
 */
public class BaseEvent {
}
