/*
 * An event tying a gif path to a ChatBean and an int position, all stored as given by the
 * constructor.
 */
package com.zenvetia.meiyu.event;

import com.zenvetia.meiyu.base.BaseEvent;
import com.zenvetia.meiyu.modules.im.beans.ChatBean;

/**
 * 下载gif 请求之后
 */
public class DownGifEvent extends BaseEvent {

    public String path;
    public ChatBean c;
    public int position;

    public DownGifEvent(String path, ChatBean c, int position) {
        this.path = path;
        this.c = c;
        this.position = position;
    }
}
