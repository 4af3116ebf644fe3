/*
 * Plain holder for one academic record row: evaluation id, grade, semester, total score and pf,
 * each a string with a getter and setter.
 */
package com.zenvetia.meiyu.modules.archive.vo.response;

public class AcademicRecordsResponse {

    private String evaluation_id;
    private String grade;
    /**
     * Kept as a string, so sorting or summing totals needs parsing first and must cope with null
     * or non-numeric text.
     */
    private String my_total_score;
    private String semester;
    private String pf;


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
