/*
 * Holds the detail of a teacher's rating with every value as text, totals and scores included, so
 * callers must parse them to get numbers; key_score is passed through as it is.
 */
package com.zenvetia.meiyu.modules.roadToLearn.response;

/**
 * 老师评语详情
 */

public class TeacherRatingDetailResponse {
    private String total;   //总分
    private String score;   //学生得分
    private String comment; //评价信息
    private String key_score;

    public String getTotal() {
        return total;
    }

    public String getScore() {
        return score;
    }

    public String getComment() {
        return comment;
    }

    public String getKey_score() {
        return key_score;
    }
}
