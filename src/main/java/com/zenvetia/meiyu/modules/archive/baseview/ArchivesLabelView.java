/*
 * Callbacks for fetching archive labels: one label response on success, or an error callback with
 * no argument.
 */
package com.zenvetia.meiyu.modules.archive.baseview;

import com.zenvetia.meiyu.base.IBaseView;
import com.zenvetia.meiyu.modules.archive.vo.ArchivesLabelResponse;

public interface ArchivesLabelView extends IBaseView {

    void getArchivesLabelCallBack(ArchivesLabelResponse response);

    void getArchivesLabelCallBackError();

}
