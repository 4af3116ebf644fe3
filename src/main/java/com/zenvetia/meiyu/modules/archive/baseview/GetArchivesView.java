/*
 * Callbacks for fetching student archives: the archives response on success, or an error callback
 * with no argument.
 */
package com.zenvetia.meiyu.modules.archive.baseview;

import com.zenvetia.meiyu.base.IBaseView;
import com.zenvetia.meiyu.modules.archive.vo.StudentArchivesResponse;

public interface GetArchivesView extends IBaseView {

    void getArchivesCallBack(StudentArchivesResponse response);

    void getArchivesCallBackError();
}
