package com.zenvetia.meiyu.modules.practice.beans;

import com.lidroid.xutils.db.annotation.Id;

/**
 * 学生在删除错题页上的选择，按用户 id 存于公共数据库。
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
