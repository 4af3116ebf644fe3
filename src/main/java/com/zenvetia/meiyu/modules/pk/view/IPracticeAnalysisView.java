/*
 * Practice analysis results arrive as an ExaminationAnalysisResponse, the same type
 * IExaminationAnalysisView receives, along with a parameterless error callback.
 */
package com.zenvetia.meiyu.modules.pk.view;

import com.zenvetia.meiyu.base.IBaseView;
import com.zenvetia.meiyu.modules.pk.vo.response.ExaminationAnalysisResponse;

public interface IPracticeAnalysisView extends IBaseView {

    void getPracticeAnalysisCallback(ExaminationAnalysisResponse examinationAnalysisResponse);

    void getPracticeAnalysisEororCallback();

}
