package com.zenvetia.meiyu.common.net;

/**
 * 题目主音频（演唱、伴奏）的下载标记。
 */
public class SingTag extends BaseTag {
    public SingTag(String url) {
        super(url);
    }
}
