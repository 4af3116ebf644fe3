package com.zenvetia.meiyu.common.constants;

/**
 * 下载类型
 */
public class DownLoadType {

    /**
     下载中
     */
    public static final int DOWNLOADING = 0;

    /**
     下载成功
     */
    public static final int DOWNLOADSUCCESS = 1;

    /**
     下载失败
     */
    public static final int DOWNLOADFAILURE = 2;
}
