/*
 * Callbacks for fetching a friend's archives. It uses the same response type as the new-archives
 * view, and has an error callback with no argument.
 */
package com.zenvetia.meiyu.modules.archive.baseview;

import com.zenvetia.meiyu.base.IBaseView;
import com.zenvetia.meiyu.modules.archive.vo.NewStudentArchivesResponse;

public interface GetFriendArchivesView extends IBaseView {

    void getArchivesCallBack(NewStudentArchivesResponse response);

    void getArchivesCallBackError();
}
