package com.zenvetia.meiyu.common.net;

/**
 * 连线题的音频下载标记，leftOrRight 为所在的列（0 左，1 右）。
 */
public class Tag extends BaseTag {
    public int leftOrRight;

    public Tag(String url, int leftOrRight) {
        super(url);
        this.leftOrRight = leftOrRight;
    }
}
