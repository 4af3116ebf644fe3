/*
 * Callbacks for supporting an archive: the support response on success, or an error callback with
 * no argument.
 */
package com.zenvetia.meiyu.modules.archive.baseview;

import com.zenvetia.meiyu.base.IBaseView;
import com.zenvetia.meiyu.modules.archive.vo.SupportArchivesResponse;

public interface SupportArchivesView extends IBaseView {

    void supportArchivesCallBack(SupportArchivesResponse response);

    void supportArchivesCallBackError();
}
