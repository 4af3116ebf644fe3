package com.zenvetia.meiyu.modules.practice.beans;

/**
 * 一道作业答案的本地副本（greenDAO 实体，由 HomeWorkDataDao 存储）。主键为 practiceitem_id，
 * 即 "questionId,practiceId"，所以 insertOrReplace 覆盖同一题之前的答案；sort 为题目在作业中的位置。
 */
public class HomeWorkData {
    private String practiceitem_id;
    private String uid;
    private String practice_id;
    private int sort;
    private String select;

    public HomeWorkData() {
    }

    public String getPracticeitem_id() {
        return practiceitem_id;
    }

    public void setPracticeitem_id(String practiceitem_id) {
        this.practiceitem_id = practiceitem_id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getPractice_id() {
        return practice_id;
    }

    public void setPractice_id(String practice_id) {
        this.practice_id = practice_id;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public String getSelect() {
        return select;
    }

    public void setSelect(String select) {
        this.select = select;
    }

    @Override
    public String toString() {
        return "HomeWorkData{" +
                "practiceitem_id='" + practiceitem_id + '\'' +
                ", sort=" + sort +
                ", select='" + select + '\'' +
                '}';
    }
}
