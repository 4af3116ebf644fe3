/*
 * Holds the one int the rating query returns, read through its only getter.
 */
package com.zenvetia.meiyu.modules.roadToLearn.response;

/**
 * 获取老师评语 数据模型
 * 只有一个返回值。
 */

public class TeacherRatingResponse {
    private int reviewed;   //老师是否已评价

    public int getReviewed() {
        return reviewed;
    }
}
