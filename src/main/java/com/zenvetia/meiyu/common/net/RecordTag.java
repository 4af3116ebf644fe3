package com.zenvetia.meiyu.common.net;

/**
 * 已上传的作答录音的下载标记。
 */
public class RecordTag extends BaseTag {
    public RecordTag(String url) {
        super(url);
    }
}
