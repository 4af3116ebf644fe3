package com.zenvetia.meiyu.modules.pk.bean;

/**
 * Result of a piano game round: the score, the best score and the ranking, and the honour won
 * (honor_name empty when none).
 */
public class PanioGameResuleBean {
    private int score;
    private int max_score;
    private int now_ranking;
    private String honor_name;
    private String honor_icon;
    private String honor_sub_id;

    public int getScore() {
        return score;
    }

    public int getMax_score() {
        return max_score;
    }

    public int getNow_ranking() {
        return now_ranking;
    }

    public String getHonor_name() {
        return honor_name;
    }

    public String getHonor_icon() {
        return honor_icon;
    }

    public String getHonor_sub_id() {
        return honor_sub_id;
    }
}
