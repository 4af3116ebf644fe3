package com.zenvetia.meiyu.modules.archive.event;

import com.zenvetia.meiyu.base.BaseEvent;

/**
 * @desc 发布空间，刷新空间
 */

public class PublishZoneEvent extends BaseEvent {
}
