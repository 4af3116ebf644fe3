package com.zenvetia.meiyu.modules.performance.beans;

/**
 * 课外欣赏列表中的一本教材（getTextbooks）：stype 和 ttype 表示其类型，
 * 尚未得分时 get_score 为 "0"。
 */
public class ExtraAppreciaBean {
    private int id;
    private String name;
    private String image;
    private String cover_image;
    private String grade;
    private String semester;
    private String paper_range;
    private String stype;
    private String ttype;
    private String get_score;
    private int mine;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getCover_image() {
        return cover_image;
    }

    public String getGrade() {
        return grade;
    }

    public String getSemester() {
        return semester;
    }

    public String getPaper_range() {
        return paper_range;
    }

    public String getStype() {
        return stype;
    }

    public String getTtype() {
        return ttype;
    }

    public String getGet_score() {
        return get_score;
    }

    public int getMine() {
        return mine;
    }
}
