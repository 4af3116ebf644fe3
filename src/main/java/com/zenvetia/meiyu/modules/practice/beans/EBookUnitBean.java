package com.zenvetia.meiyu.modules.practice.beans;

import java.io.Serializable;
import java.util.List;

/**
 * 电子教材的一个单元 and its songs, passed to TestingActivity as the "eBookUnit" extra.
 */
public class EBookUnitBean implements Serializable {
    public String unitName;
    public boolean isSelect;
    public List<EBookUnitMusicBean> musicBeans;
}
