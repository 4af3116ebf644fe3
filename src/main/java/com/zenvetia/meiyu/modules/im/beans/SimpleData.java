package com.zenvetia.meiyu.modules.im.beans;

/**
 * The text part of a chat message (type 0).
 */
public class SimpleData extends BaseData {
    public String content;

    public SimpleData() {
    }

    public SimpleData(String content) {
        this.content = content;
    }

    public SimpleData(int type, String content) {
        this.type = type;
        this.content = content;
    }
}
