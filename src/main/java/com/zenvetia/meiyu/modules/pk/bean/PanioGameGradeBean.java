package com.zenvetia.meiyu.modules.pk.bean;

import com.lidroid.xutils.db.annotation.Id;

/**
 * The local best of a piano song, stored per "musicId_userId" (DBUtil keeps the column names).
 */
public class PanioGameGradeBean {
    @Id
    private String id;
    private String music_NAME;
    private int music_TOTLE_MAX_SCORE;
    private int music_MY_MAX_SCORE;

    public void setId(String id) {
        this.id = id;
    }

    public void setMusic_NAME(String music_NAME) {
        this.music_NAME = music_NAME;
    }

    public void setMusic_TOTLE_MAX_SCORE(int music_TOTLE_MAX_SCORE) {
        this.music_TOTLE_MAX_SCORE = music_TOTLE_MAX_SCORE;
    }

    public int getMusic_MY_MAX_SCORE() {
        return music_MY_MAX_SCORE;
    }

    public void setMusic_MY_MAX_SCORE(int music_MY_MAX_SCORE) {
        this.music_MY_MAX_SCORE = music_MY_MAX_SCORE;
    }
}
