/*
 * An event naming, by gifType, which gif package zip has finished downloading.
 */
package com.zenvetia.meiyu.event;

import com.zenvetia.meiyu.base.BaseEvent;

/**
 * 下载zip之后 保存数据库
 */
public class DownGifZipSuccessEvent extends BaseEvent {

    public String gifType;

    public DownGifZipSuccessEvent(String gifType) {
        this.gifType = gifType;
    }
}
