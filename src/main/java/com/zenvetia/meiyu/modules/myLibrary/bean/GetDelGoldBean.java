/*
 * Record stored through the xUtils database layer. Under a string id, it tracks whether the coins
 * for deleting error questions were claimed and on which day.
 */
package com.zenvetia.meiyu.modules.myLibrary.bean;

import com.lidroid.xutils.db.annotation.Id;

public class GetDelGoldBean {
    /**
     * Marks id as the table's primary key.
     */
    @Id
    private String id;
    private boolean isGetDelErrorGold;//是否已领取删除错题获得的金币
    private String delErrorGoldDay;//领取删除错题获得的金币的天

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isGetDelErrorGold() {
        return isGetDelErrorGold;
    }

    public void setGetDelErrorGold(boolean getDelErrorGold) {
        isGetDelErrorGold = getDelErrorGold;
    }

    public String getDelErrorGoldDay() {
        return delErrorGoldDay;
    }

    public void setDelErrorGoldDay(String delErrorGoldDay) {
        this.delErrorGoldDay = delErrorGoldDay;
    }
}
