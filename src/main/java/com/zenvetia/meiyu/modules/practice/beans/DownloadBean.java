package com.zenvetia.meiyu.modules.practice.beans;

import com.zenvetia.meiyu.base.BaseBean;

/**
 * A downloaded question file kept in the local key-value store: key is the md5 of url + type +
 * music type (PracticeDownloadModelImpl), fileName the name under G.APP_MUSIC.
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
