/*
 * Two callbacks for a view: one delivers a list of practice questions, and the other delivers an
 * analysis response typed in the performance module.
 */
package com.zenvetia.meiyu.modules.practice.view;

import com.zenvetia.meiyu.base.IBaseView;
import com.zenvetia.meiyu.modules.performance.vo.response.PerformanceAnalysisResponse;
import com.zenvetia.meiyu.modules.practice.beans.PracticeBean;

import java.util.ArrayList;

public interface IErrorPracticeAnalysisView extends IBaseView {
    //下面这个是输出题目的
    void errorAnalysisCallBack(ArrayList<PracticeBean> practices);

    //这个是输出解析的
    void errorPracticeAnalysisCallback(PerformanceAnalysisResponse practiceAnalysisResponse);

}
