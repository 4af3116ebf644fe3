/*
 * Holds one practice exam, mostly as string fields with paired getters and setters, and both view
 * holders read it to fill list rows. Coded values are kept as text. RevisionExamViewHolder turns
 * paper_range, grade and semester into labels through switches, and unknown codes become the
 * generic label. stype is the exception: it is a public int with no accessor, and both holders
 * read it directly to pick an icon or badge. questions is typed as Object, so its structure is
 * left to whoever reads it.
 */
package com.zenvetia.meiyu.modules.simulation.beans;

public class ExamBean {
    private String id;
    private String name;
    private String content;
    /**
     * Grade codes run from 1 to 9. In RevisionExamViewHolder, 1 to 3 map to seventh to ninth grade
     * and 4 to 9 map to first to sixth, so the codes are not in year order.
     */
    private String grade;
    private String instrument_type;
    /**
     * When empty, the row shows the not-practised text; otherwise it shows this value followed by
     * the points unit.
     */
    private String recent_score;

    private String question_conf;
    private Object questions;
    // 教材版本 1:苏少版 3:人音版
    private String paper_range;
    //1:音乐 2:美术 3:综合
    public int stype;

    private String state;
    private String vip_package;
    private String student_vip_package;

    // 学期 1:上 2:下
    private String semester;

    private String version;
    private String create_time;
    /**
     * This value and score_total are joined as raw text into the row description, e.g. 20 and 100
     * give "20题 (共100分)".
     */
    private String question_total;
    private String score_total;
    private String share_admin_id;
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getSemester() {
        return semester;
    }

    public void setSemester(String semester) {
        this.semester = semester;
    }

    public String getShare_admin_id() {
        return share_admin_id;
    }

    public void setShare_admin_id(String share_admin_id) {
        this.share_admin_id = share_admin_id;
    }

    public String getQuestion_conf() {
        return question_conf;
    }

    public void setQuestion_conf(String question_conf) {
        this.question_conf = question_conf;
    }

    public Object getQuestions() {
        return questions;
    }

    public void setQuestions(Object questions) {
        this.questions = questions;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getVip_package() {
        return vip_package;
    }

    public void setVip_package(String vip_package) {
        this.vip_package = vip_package;
    }

    public String getStudent_vip_package() {
        return student_vip_package;
    }

    public void setStudent_vip_package(String student_vip_package) {
        this.student_vip_package = student_vip_package;
    }


    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getQuestion_total() {
        return question_total;
    }

    public void setQuestion_total(String question_total) {
        this.question_total = question_total;
    }

    public String getScore_total() {
        return score_total;
    }

    public void setScore_total(String score_total) {
        this.score_total = score_total;
    }

    public String getPaper_range() {
        return paper_range;
    }

    public void setPaper_range(String paper_range) {
        this.paper_range = paper_range;
    }

    public String getInstrument_type() {
        return instrument_type;
    }

    public void setInstrument_type(String instrument_type) {
        this.instrument_type = instrument_type;
    }

    public String getRecent_score() {
        return recent_score;
    }

    public void setRecent_score(String recent_score) {
        this.recent_score = recent_score;
    }
}
