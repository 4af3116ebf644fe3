package com.zenvetia.meiyu.modules.practice.beans;

/**
 * 题目图文混排描述中的一段：type 0 文字，1 图片地址，2 视频地址。
 */
public class DescriptionBean {
    public int type;
    public String content;

    public DescriptionBean(int type, String content) {
        this.type = type;
        this.content = content;
    }
}
