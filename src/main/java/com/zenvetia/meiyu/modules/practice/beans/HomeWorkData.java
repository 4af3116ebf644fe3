package com.zenvetia.meiyu.modules.practice.beans;

/**
 * Local copy of one homework answer (greenDAO entity stored by HomeWorkDataDao). The key is
 * practiceitem_id, "questionId,practiceId", so insertOrReplace overwrites an earlier answer of
 * the same question; sort is the question's position in the homework.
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
