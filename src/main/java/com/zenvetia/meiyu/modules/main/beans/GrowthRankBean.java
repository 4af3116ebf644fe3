package com.zenvetia.meiyu.modules.main.beans;

import java.io.Serializable;

/**
 * 学生在成长榜上的名次（cnt，未上榜为 0）和成长值。
 */
public class GrowthRankBean implements Serializable {
    public int cnt;
    public String score;

    public int getCnt() {
        return cnt;
    }

    public String getScore() {
        return score;
    }
}
