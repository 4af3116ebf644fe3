/*
 * An event carrying the url path to download, as a plain string.
 */
package com.zenvetia.meiyu.event;

import com.zenvetia.meiyu.base.BaseEvent;

/**
 * 点击下载按钮之后发出此事件
 */
public class DownCollectionEvent extends BaseEvent {

    public String urlPath;

    public DownCollectionEvent(String urlPath) {

        this.urlPath = urlPath;
    }
}
