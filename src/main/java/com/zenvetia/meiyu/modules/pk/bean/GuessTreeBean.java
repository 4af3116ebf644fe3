/*
 * Serializable counts and indexes for one tree item; next_level and lock_level start at -1, and
 * lock_level_num and the rest start at 0.
 */
package com.zenvetia.meiyu.modules.pk.bean;

import java.io.Serializable;

public class GuessTreeBean implements Serializable{

    public GuessTreeBean(){

    }

    public GuessTreeBean(int itemCount){
        this.itemCount = itemCount;
    }

    public int itemCount;
    public int next_level = -1;
    public int lock_level = -1;
    public int yellow_star_count;
    public int first_yellow_index;
    public int lock_level_num = 0;
    public int firstItemIndex;
}
