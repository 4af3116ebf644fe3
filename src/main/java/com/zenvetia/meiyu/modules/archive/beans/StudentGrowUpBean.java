package com.zenvetia.meiyu.modules.archive.beans;

/**
 * 一条成长记录（按 rt_type 分档案、考勤、成绩、考试、作业、练习、复习），存于档案数据库；
 * uid 把同一查看者、学生和筛选条件的记录归为一组。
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
