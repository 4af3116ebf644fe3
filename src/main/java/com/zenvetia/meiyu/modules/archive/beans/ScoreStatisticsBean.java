/*
 * Per-grade score statistics for display: grade label, score level, ranking index and progress bar
 * width. It also holds the student's score, the total score and a count of students.
 */
package com.zenvetia.meiyu.modules.archive.beans;

public class ScoreStatisticsBean {
    public String grade;         //年级
    public String score_level;        //得分
    public int gradeIndex;        //年级排名
    public int progress_width;   // 进度条宽度
    /**
     * -1 is the default sentinel; the inline note ties values below zero to leaving visibility
     * unchanged.
     */
    public int my_score = -1; // 小于0的时候visible not 改变， 这里只用int？  只有两种情况

    public int totle_score;  //总分
    public int recode_num;   // 得了多少分的   人数

    public ScoreStatisticsBean() {
    }

    /**
     * Leaves my_score at -1 and totle_score and recode_num at 0.
     */
    public ScoreStatisticsBean(String grade, String score_level, int gradeIndex, int progress_width) {
        this.grade = grade;
        this.score_level = score_level;
        this.gradeIndex = gradeIndex;
        this.progress_width = progress_width;
    }

    /**
     * Sets every field, including my_score, which overrides the -1 default.
     */
    public ScoreStatisticsBean(String grade, String score_level, int gradeIndex, int progress_width, int my_score, int totle_score, int recode_num) {
        this.grade = grade;
        this.score_level = score_level;
        this.gradeIndex = gradeIndex;
        this.progress_width = progress_width;
        this.my_score = my_score;
        this.totle_score = totle_score;
        this.recode_num = recode_num;
    }
}
