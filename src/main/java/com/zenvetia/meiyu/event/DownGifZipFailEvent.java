/*
 * An event naming, by gifType, which gif package download failed.
 */
package com.zenvetia.meiyu.event;

import com.zenvetia.meiyu.base.BaseEvent;

/**
 * 下载zip失败之后
 */
public class DownGifZipFailEvent extends BaseEvent {

    public String gifType;

    public DownGifZipFailEvent(String gifType) {
        this.gifType = gifType;
    }
}
