package com.zenvetia.meiyu.modules.pk.bean;

import com.lidroid.xutils.db.annotation.Id;

/**
 * A theme of the level game (闯关), from getThroughGameList, also cached in the IM database. id is
 * "userId_uniqueu_code"; uid, type (1 music, 2 art) and honor_name (the fame code used as icon
 * name) are set by the app before saving.
 */
public class ChuangGuanTypeBean {
    @Id
    private String id;
    private String uid;
    private int type;
    private String tid;
    private String uniqueu_code;
    private String image;
    private String honor_name;
    private int mine_level;
    private int add_gold_num;

    public void setId(String id) {
        this.id = id;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTid() {
        return tid;
    }

    public String getUniqueu_code() {
        return uniqueu_code;
    }

    public String getImage() {
        return image;
    }

    public String getHonor_name() {
        return honor_name;
    }

    public void setHonor_name(String honor_name) {
        this.honor_name = honor_name;
    }

    public int getMine_level() {
        return mine_level;
    }

    public int getAdd_gold_num() {
        return add_gold_num;
    }
}
