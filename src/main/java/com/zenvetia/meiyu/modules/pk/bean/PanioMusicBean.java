package com.zenvetia.meiyu.modules.pk.bean;

import java.io.Serializable;

/**
 * A song of the piano game (getGameMusicList). is_unlock "0" means it must be bought with
 * unlock_gold_number gold; passed between the piano screens as a Serializable extra.
 */
public class PanioMusicBean implements Serializable {
    private String music_id;
    private String name;
    private String level;
    private String img_url;
    private String music_url;
    private String is_unlock;
    private String unlock_gold_number;
    private String max_score;

    public String getMusic_id() {
        return music_id;
    }

    public String getName() {
        return name;
    }

    public String getLevel() {
        return level;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getMusic_url() {
        return music_url;
    }

    public String getIs_unlock() {
        return is_unlock;
    }

    public void setIs_unlock(String is_unlock) {
        this.is_unlock = is_unlock;
    }

    public String getUnlock_gold_number() {
        return unlock_gold_number;
    }

    public void setMax_score(String max_score) {
        this.max_score = max_score;
    }
}
