/*
 * Plain data holder for one semester's academic record. It has a getter and setter for each of its
 * five string fields, and the record example in the Javadoc shows their payload shape.
 */
package com.zenvetia.meiyu.modules.archive.beans;

public class AcademicRecordsBeans {
    /**
     *     "semester": "17-18-上",
     *       "evaluation_id": "synchronous_kid",
     *       "grade": "小班上",
     *       "total_number": 18,
     *       "my_total_score": 56,
     *       "pf": "良好"
     */
    private String semester;//.学期		semester
    /**
     * An identifier string; the sample shows a textual key, not a number.
     */
    private String evaluation_id;
    private String grade;     //年级		grade
    /**
     * Held as a String even though the sample above shows a JSON number, so any arithmetic needs a
     * parse first.
     */
    private String my_total_score;// 总得分
    /**
     * A rating word in the sample; the trailing note ties it to a colour level.
     */
    private String pf;//对应的颜色级别

    public String getSemester() {
        return semester;
    }

    public void setSemester(String semester) {
        this.semester = semester;
    }

    public String getEvaluation_id() {
        return evaluation_id;
    }

    public void setEvaluation_id(String evaluation_id) {
        this.evaluation_id = evaluation_id;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getMy_total_score() {
        return my_total_score;
    }

    public void setMy_total_score(String my_total_score) {
        this.my_total_score = my_total_score;
    }

    public String getPf() {
        return pf;
    }

    public void setPf(String pf) {
        this.pf = pf;
    }
}
