package com.zenvetia.meiyu.event;

import com.zenvetia.meiyu.base.BaseEvent;

/**
 * 下载收藏成功 发出此事件
 */
public class DownCollectionSuccessEvent extends BaseEvent {
}
