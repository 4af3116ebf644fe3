/*
 * Holds one exam attempt's id, numeric score and time strings; the no-argument constructor leaves
 * score at 0 and the strings null.
 */
package com.zenvetia.meiyu.modules.performance.beans;

import com.zenvetia.meiyu.base.BaseBean;

public class ExamPerformanceBean extends BaseBean{
    public int id;
    public float score;
    public String used_time;
    public String create_time;

    public ExamPerformanceBean() {
    }

    public ExamPerformanceBean(int id, float score, String used_time, String create_time) {
        this.id = id;
        this.score = score;
        this.used_time = used_time;
        this.create_time = create_time;
    }

}
