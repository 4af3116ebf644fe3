/*
 * Serializable counts for one tree item; next_level starts at -1 and the others at 0, unless the
 * int constructor sets itemCount.
 */
package com.zenvetia.meiyu.modules.pk.bean;

import java.io.Serializable;

public class ChuangGuanTreeBean implements Serializable{

    public ChuangGuanTreeBean(){

    }

    public ChuangGuanTreeBean(int itemCount){
        this.itemCount = itemCount;
    }

    public int itemCount;
    public int pass_count;
    public int next_level = -1;
    public int firstItemIndex;
}
