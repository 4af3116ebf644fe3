/*
 * Examination analysis results reach the view as an ExaminationAnalysisResponse, the same type
 * IPracticeAnalysisView receives, plus a parameterless error callback.
 */
package com.zenvetia.meiyu.modules.pk.view;

import com.zenvetia.meiyu.base.IBaseView;
import com.zenvetia.meiyu.modules.pk.vo.response.ExaminationAnalysisResponse;

public interface IExaminationAnalysisView extends IBaseView {

    void getExaminationAnalysisCallback(ExaminationAnalysisResponse examinationAnalysisResponse);

    void getExaminationAnalysisEororCallback();

}
