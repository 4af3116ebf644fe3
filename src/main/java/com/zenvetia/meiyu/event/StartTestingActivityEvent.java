/*
 * An event extending BaseEvent that carries an int tid, an int sort and a PracticeBean, each set
 * once by its only constructor.
 */
package com.zenvetia.meiyu.event;

import com.zenvetia.meiyu.base.BaseEvent;
import com.zenvetia.meiyu.modules.practice.beans.PracticeBean;

public class StartTestingActivityEvent extends BaseEvent {

    public int tid;
    public int sort;

    public PracticeBean practiceBean;

    public StartTestingActivityEvent(int tid, int sort, PracticeBean practiceBean) {
        this.tid = tid;
        this.sort = sort;
        this.practiceBean = practiceBean;
    }
}
