package com.zenvetia.meiyu.common.net;

/**
 * 单选题选项音频的下载标记。
 */
public class SingleTag extends BaseTag {
    public SingleTag(String url) {
        super(url);
    }
}
