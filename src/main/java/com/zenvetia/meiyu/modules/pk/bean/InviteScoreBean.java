/*
 * Holds three public ints, sum_attack_val, room_id and now_attack_val; only room_id has a getter.
 */
package com.zenvetia.meiyu.modules.pk.bean;

public class InviteScoreBean {
    /**
     * sum_attack_val : 123
     * room_id : 461
     * now_attack_val : 123
     */

    public int sum_attack_val;
    public int room_id;
    public int now_attack_val;

    public int getRoom_id() {
        return room_id;
    }
}
