package com.zenvetia.meiyu.modules.practice.beans;

/**
 * A piece of a question's mixed description: type 0 text, 1 image URL, 2 video URL.
 */
public class DescriptionBean {
    public int type;
    public String content;

    public DescriptionBean(int type, String content) {
        this.type = type;
        this.content = content;
    }
}
