package com.zenvetia.meiyu.modules.main.beans;

import java.io.Serializable;

/**
 * The student's place (cnt, 0 when not ranked) and growth value on the growth list.
 */
public class GrowthRankBean implements Serializable {
    private int cnt;
    private String score;

    public int getCnt() {
        return cnt;
    }

    public String getScore() {
        return score;
    }
}
