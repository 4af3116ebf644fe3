/*
 * Keeps a user's game data keyed by uid: power, gold, a last-login string and a long online_time.
 * The public fields also have getters and setters over the same values.
 */
package com.zenvetia.meiyu.modules.pk.bean;

import com.lidroid.xutils.db.annotation.Id;

/**
 * 数据库游戏信息表
 */

public class GameBean {
    @Id
    public String uid;//用户uid
    public int user_power;//体力值
    public int user_gold;//金币数
    public String last_login_time;//登录的时间
    public long online_time;//登录的时间戳

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public int getUser_power() {
        return user_power;
    }

    public void setUser_power(int user_power) {
        this.user_power = user_power;
    }

    public int getUser_gold() {
        return user_gold;
    }

    public void setUser_gold(int user_gold) {
        this.user_gold = user_gold;
    }

    public String getLast_login_time() {
        return last_login_time;
    }

    public void setLast_login_time(String last_login_time) {
        this.last_login_time = last_login_time;
    }

    public long getOnline_time() {
        return online_time;
    }

    public void setOnline_time(long online_time) {
        this.online_time = online_time;
    }
}
