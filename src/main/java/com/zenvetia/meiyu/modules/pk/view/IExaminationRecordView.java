/*
 * Examination records arrive as a List of ExaminationRecordBean, and failure is reported through
 * getMyTaskErrorCallback, which takes no arguments.
 */
package com.zenvetia.meiyu.modules.pk.view;

import com.zenvetia.meiyu.base.IBaseView;
import com.zenvetia.meiyu.modules.pk.bean.ExaminationRecordBean;

import java.util.List;

public interface IExaminationRecordView extends IBaseView {

    void getExaminationRecordCallback(List<ExaminationRecordBean> records);

    void getMyTaskErrorCallback();

}
