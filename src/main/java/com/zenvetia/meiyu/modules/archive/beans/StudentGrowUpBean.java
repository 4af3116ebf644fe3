package com.zenvetia.meiyu.modules.archive.beans;

/**
 * One growth record (archive, attendance, score, exam, homework, practice or review, by rt_type) as
 * stored in the archive database; uid groups the rows of one viewer, student and filter.
 */
public class StudentGrowUpBean {
    public String id;
    public String uid;
    public String record_id;
    public String rt_type;
    public long time;
    public String stype;
    public String type;
    public String tag_name;
    public String create_time;
    public String class_time;
    public String video;
    public String contents;
    public String state;
    public String teacher_name;
    public String course;
    public String score;
    public String total_score;
    public String exam_type;
    public String exam_name;
    public String name;
    public String homework_total_score;
    public int accuracy;
    public String level;
    public String review_question_num;
    public String title;
    public String activity_id;
    public String admin_id;
    public String img_arr;
    public String question_num;
}
