/*
 * Callbacks for fetching new-style archives: the new archives response on success, or an error
 * callback with no argument.
 */
package com.zenvetia.meiyu.modules.archive.baseview;

import com.zenvetia.meiyu.base.IBaseView;
import com.zenvetia.meiyu.modules.archive.vo.NewStudentArchivesResponse;

public interface GetNewArchivesView extends IBaseView {

    void getArchivesCallBack(NewStudentArchivesResponse response);

    void getArchivesCallBackError();
}
