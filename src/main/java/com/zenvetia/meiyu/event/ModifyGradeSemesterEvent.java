/*
 * Carries the current grade, semester and paper as three ints, taken in that order by the
 * constructor, with no range checks applied.
 */
package com.zenvetia.meiyu.event;

import com.zenvetia.meiyu.base.BaseEvent;

public class ModifyGradeSemesterEvent extends BaseEvent {

    public ModifyGradeSemesterEvent(int currentGrade, int currentSemester, int currentPaper) {
        this.currentGrade = currentGrade;
        this.currentSemester = currentSemester;
        this.currentPaper = currentPaper;
    }

    public int currentGrade;
    public int currentSemester;
    public int currentPaper;

}
