package com.zenvetia.meiyu.common.net.download;

/**
 * 下载管理（个人中心页持有的引用，下载本身由 DownloadModelImpl 完成）。
 */
public class DownloadManager {
}
