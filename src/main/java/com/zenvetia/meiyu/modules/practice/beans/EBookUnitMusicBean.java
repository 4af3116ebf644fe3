package com.zenvetia.meiyu.modules.practice.beans;

import java.io.Serializable;

/**
 * 电子书单元中的一首歌曲；index 为它在书的题目列表中的位置。
 */
public class EBookUnitMusicBean implements Serializable {
    public String musicName;
    public int index;
    public boolean isSelect;
    public boolean isSelectLine;
}
