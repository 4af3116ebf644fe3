package com.zenvetia.meiyu.common.net.download;

/**
 * 显示一项下载的视图持有者，下载状态变化时 refresh 刷新显示。
 */
public abstract class BaseDownloadHolder {
    public abstract void refresh();
}
