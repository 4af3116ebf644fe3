package com.zenvetia.meiyu.common.views.pitch;

/**
 * 标准音符：j 乐句号，n 音高，ts/te 开始和结束时间（毫秒）。
 */
public class MusicPitchSystemBean {
    public int j;
    public int n;
    public long ts;
    public long te;
}
