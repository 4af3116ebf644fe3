/*
 * View contract for exam schedules: the list arrives through getNewsDataCallback, and failures
 * through getNewsDataError.
 */
package com.zenvetia.meiyu.modules.main.view;

import com.zenvetia.meiyu.base.IBaseView;
import com.zenvetia.meiyu.modules.main.beans.ExamScheduleModel;

import java.util.List;

public interface GetExamScheduleView extends IBaseView {
	void getNewsDataCallback(List<ExamScheduleModel> examScheduleModelList);
	void getNewsDataError();
}
