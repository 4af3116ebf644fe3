/*
 * Declares one operation that requests an examination record list from an
 * ExaminationRecordRequest.
 */
package com.zenvetia.meiyu.modules.pk.presenter;

import com.zenvetia.meiyu.modules.pk.vo.request.ExaminationRecordRequest;

public interface IExaminationRecordPresenter {

	void getExaminationRecordList(ExaminationRecordRequest examinationRecordRequest);
}
