/*
 * Holds one set of score values for an evaluation: the evaluation id, grade, total score, semester
 * and pf, plus itemized scores, the first three of which come in _y and _m pairs. Every value is a
 * string with a getter and setter and starts as null, so the class does no checking or arithmetic.
 * Callers that compare or total scores must parse each value and handle null or non-numeric text
 * themselves.
 */
package com.zenvetia.meiyu.modules.archive.vo.response;

public class ScoreInfoResponse {

    private String evaluation_id;
    /**
     * The _y and _m fields come in three pairs; the class keeps each half independently and never
     * derives one from the other.
     */
    private String kqf_y;
    private String kqf_m;
    private String ktbxf_y;
    private String ktbxf_m;
    private String xxrwf_y;
    private String xxrwf_m;
    private String pf;
    private String grade;
    /**
     * Stored as given, not computed from the item scores, so it can disagree with their sum; for
     * example, items of "10" and "20" with a total of "25" are kept as they are.
     */
    private String total_score;
    private String semester;


    public String getPf() {
        return pf;
    }

    public void setPf(String pf) {
        this.pf = pf;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getTotal_score() {
        return total_score;
    }

    public void setTotal_score(String total_score) {
        this.total_score = total_score;
    }

    public String getSemester() {
        return semester;
    }

    public void setSemester(String semester) {
        this.semester = semester;
    }

    /**
     * Nine more item scores, declared after the first accessors but handled the same way, each
     * with its own getter and setter further down.
     */
    private String stxzpf;
    private String xyyspf;
    private String jczsyyf;
    private String jczsmsf;
    private String jcjnyyf;
    private String jcjnmsf;
    private String sxrwf;
    private String xwyssjf;
    private String ystcf;


    public String getKqf_y() {
        return kqf_y;
    }

    public void setKqf_y(String kqf_y) {
        this.kqf_y = kqf_y;
    }

    public String getKqf_m() {
        return kqf_m;
    }

    public void setKqf_m(String kqf_m) {
        this.kqf_m = kqf_m;
    }

    public String getKtbxf_y() {
        return ktbxf_y;
    }

    public void setKtbxf_y(String ktbxf_y) {
        this.ktbxf_y = ktbxf_y;
    }

    public String getKtbxf_m() {
        return ktbxf_m;
    }

    public void setKtbxf_m(String ktbxf_m) {
        this.ktbxf_m = ktbxf_m;
    }

    public String getXxrwf_y() {
        return xxrwf_y;
    }

    public void setXxrwf_y(String xxrwf_y) {
        this.xxrwf_y = xxrwf_y;
    }

    public String getXxrwf_m() {
        return xxrwf_m;
    }

    public void setXxrwf_m(String xxrwf_m) {
        this.xxrwf_m = xxrwf_m;
    }

    public String getStxzpf() {
        return stxzpf;
    }

    public void setStxzpf(String stxzpf) {
        this.stxzpf = stxzpf;
    }

    public String getXyyspf() {
        return xyyspf;
    }

    public void setXyyspf(String xyyspf) {
        this.xyyspf = xyyspf;
    }

    public String getJczsyyf() {
        return jczsyyf;
    }

    public void setJczsyyf(String jczsyyf) {
        this.jczsyyf = jczsyyf;
    }

    public String getJczsmsf() {
        return jczsmsf;
    }

    public void setJczsmsf(String jczsmsf) {
        this.jczsmsf = jczsmsf;
    }

    public String getJcjnyyf() {
        return jcjnyyf;
    }

    public void setJcjnyyf(String jcjnyyf) {
        this.jcjnyyf = jcjnyyf;
    }

    public String getJcjnmsf() {
        return jcjnmsf;
    }

    public void setJcjnmsf(String jcjnmsf) {
        this.jcjnmsf = jcjnmsf;
    }

    public String getSxrwf() {
        return sxrwf;
    }

    public void setSxrwf(String sxrwf) {
        this.sxrwf = sxrwf;
    }

    public String getXwyssjf() {
        return xwyssjf;
    }

    public void setXwyssjf(String xwyssjf) {
        this.xwyssjf = xwyssjf;
    }

    public String getYstcf() {
        return ystcf;
    }

    public void setYstcf(String ystcf) {
        this.ystcf = ystcf;
    }

    /**
     * Same field name as in AcademicRecordsResponse and ScoreInfoChangeRecordRequest; this class
     * does not check or link the values.
     */
    public String getEvaluation_id() {
        return evaluation_id;
    }

    public void setEvaluation_id(String evaluation_id) {
        this.evaluation_id = evaluation_id;
    }
}
