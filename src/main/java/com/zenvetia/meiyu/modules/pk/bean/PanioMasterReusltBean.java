package com.zenvetia.meiyu.modules.pk.bean;

/**
 * Result of a piano master round: this score, the best, the ranking, and the honour won
 * (honor_name empty when none).
 */
public class PanioMasterReusltBean {
    public String music_name;
    public String score;
    public String max_score;
    public String now_ranking;
    public String honor_name;
    public String honor_icon;
    public String honor_sub_id;
}
