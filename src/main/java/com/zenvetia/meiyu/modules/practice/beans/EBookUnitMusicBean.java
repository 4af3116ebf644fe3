package com.zenvetia.meiyu.modules.practice.beans;

import java.io.Serializable;

/**
 * One song of an electronic book unit; index is its position in the book's question list.
 */
public class EBookUnitMusicBean implements Serializable {
    public String musicName;
    public int index;
    public boolean isSelect;
    public boolean isSelectLine;
}
