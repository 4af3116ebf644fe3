package com.zenvetia.meiyu.event;

import com.zenvetia.meiyu.base.BaseEvent;

/**
 * 本地题库中点击左下角开始练习 通知所有页面的adapter
 */
public class ErrorLibraryStartPracticeEvent extends BaseEvent {
}
