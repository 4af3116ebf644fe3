package com.zenvetia.meiyu.common.net;

/**
 * 下载请求的标记：url 为下载地址；下载完整写入文件后 isDownloaded 置为 true（取消时据此删除未下完的文件）。
 */
public class BaseTag {
    public String url;
    public volatile boolean isDownloaded;

    public BaseTag(String url) {
        this.url = url;
    }
}
