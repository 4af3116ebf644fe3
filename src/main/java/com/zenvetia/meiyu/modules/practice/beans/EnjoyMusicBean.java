package com.zenvetia.meiyu.modules.practice.beans;

/**
 * 享听音乐 list item read from AccompanimentAnswer.background_files.
 */
public class EnjoyMusicBean {
    public String name;
    public String audio;
    public int index;
    public int studyed; // 1 已学
    public boolean isSelect;
}
