package com.zenvetia.meiyu.modules.practice.beans;

import com.lidroid.xutils.db.annotation.Id;

/**
 * The learner's choice on the delete-errors screen, stored per user id in the common database.
 */
public class DelTimesBean {
    @Id
    private String id;
    private int delTime;
    private int selectIndex;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getDelTime() {
        return delTime;
    }

    public void setDelTime(int delTime) {
        this.delTime = delTime;
    }

    public int getSelectIndex() {
        return selectIndex;
    }

    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
    }
}
