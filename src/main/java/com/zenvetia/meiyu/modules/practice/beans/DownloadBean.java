package com.zenvetia.meiyu.modules.practice.beans;

import com.zenvetia.meiyu.base.BaseBean;

/**
 * 存于本地键值库的已下载题目文件：key 为 url + type + 音乐类型的 md5（PracticeDownloadModelImpl），
 * fileName 为 G.APP_MUSIC 下的文件名。
 */
public class DownloadBean extends BaseBean {
    public String url;
    public String fileName;
    public int type;
    public int leftOrRight;
    public String rhythm_file; // 节奏题的节奏文件
    public String bpm;

    public DownloadBean() {
    }

    public DownloadBean(String url, String fileName, int type) {
        this.url = url;
        this.fileName = fileName;
        this.type = type;
    }

    public DownloadBean(String url, String fileName, String rhythm_file, String bpm, int type) {
        this(url, fileName, type);
        this.rhythm_file = rhythm_file;
        this.bpm = bpm;
    }
}
