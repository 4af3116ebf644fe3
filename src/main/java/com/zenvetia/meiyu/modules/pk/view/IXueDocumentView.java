/*
 * Student record data reaches the view in one of two shapes, an AcademicRecordsGradeBean or a
 * StudentArchivesScoreResponseV6, and both share one parameterless error callback.
 */
package com.zenvetia.meiyu.modules.pk.view;

import com.zenvetia.meiyu.base.IBaseView;
import com.zenvetia.meiyu.modules.performance.beans.AcademicRecordsGradeBean;
import com.zenvetia.meiyu.modules.pk.vo.response.StudentArchivesScoreResponseV6;

public interface IXueDocumentView extends IBaseView {

    void getXueDocumentNewCallback(AcademicRecordsGradeBean academicRecordsGradeBean);
    void getXueDocumentCallback(StudentArchivesScoreResponseV6 xueDocumentResponse);

    void getXueDocumentEororCallback();

}
