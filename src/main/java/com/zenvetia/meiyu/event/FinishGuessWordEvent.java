/*
 * Holds a sort value, an over_rate string and a student max level, all copied in by the single
 * constructor as public mutable fields.
 */
package com.zenvetia.meiyu.event;

import com.zenvetia.meiyu.base.BaseEvent;

public class FinishGuessWordEvent extends BaseEvent{

    public int sort;
    public String over_rate;
    public int student_max_level;

    public FinishGuessWordEvent(int sort,String rate,int level){
        this.sort = sort;
        this.over_rate = rate;
        this.student_max_level = level;
    }
}
