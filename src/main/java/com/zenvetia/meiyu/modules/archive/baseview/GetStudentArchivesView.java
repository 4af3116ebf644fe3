/*
 * Callbacks for fetching student archive info: the info response on success, or an error callback
 * with no argument.
 */
package com.zenvetia.meiyu.modules.archive.baseview;

import com.zenvetia.meiyu.base.IBaseView;
import com.zenvetia.meiyu.modules.archive.vo.StudentArchiversInfoResponse;

public interface GetStudentArchivesView extends IBaseView {

    void getStudentArchivesCallBack(StudentArchiversInfoResponse response);

    void getStudentArchivesCallBackError();

}
