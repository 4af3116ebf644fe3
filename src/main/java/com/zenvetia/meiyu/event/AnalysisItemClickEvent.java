/*
 * An event carrying the PracticeAnalysisBean of the clicked item, held by reference, so receivers
 * see any later changes to that bean.
 */
package com.zenvetia.meiyu.event;

import com.zenvetia.meiyu.base.BaseEvent;
import com.zenvetia.meiyu.modules.performance.beans.PracticeAnalysisBean;

/**
 * 如果排模或者churu  item被点击（包括子项）发出此事件
 */
public class AnalysisItemClickEvent extends BaseEvent {
    public PracticeAnalysisBean practiceAnalysisBean;
    public AnalysisItemClickEvent(PracticeAnalysisBean practiceAnalysisBean){
        this.practiceAnalysisBean = practiceAnalysisBean;
    }
}
