/*
 * Callback contract for a screen that loads academic records: on success it receives the list of
 * record responses, and on failure it gets a call with no details.
 */
package com.zenvetia.meiyu.modules.archive.baseview;

import com.zenvetia.meiyu.base.IBaseView;
import com.zenvetia.meiyu.modules.archive.vo.response.AcademicRecordsResponse;

import java.util.List;

public interface AcademicRecordsView extends IBaseView {

    void getAcademicRecordsCallback(List<AcademicRecordsResponse> academicRecordsResponses);

    void getAcademicRecordsErrorCallback();
}
