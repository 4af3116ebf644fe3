/*
 * Callbacks for fetching archive scores: the score response on success, or an error callback with
 * no argument.
 */
package com.zenvetia.meiyu.modules.archive.baseview;

import com.zenvetia.meiyu.base.IBaseView;
import com.zenvetia.meiyu.modules.archive.vo.StudentArchivesScoreResponse;

public interface GetArchivesScoreView extends IBaseView {

    void getArchivesCallBack(StudentArchivesScoreResponse response);

    void getArchivesCallBackError();
}
