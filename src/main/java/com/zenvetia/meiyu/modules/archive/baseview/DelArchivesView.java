/*
 * Callbacks for deleting an archive: the delete response on success, or an error callback with no
 * argument.
 */
package com.zenvetia.meiyu.modules.archive.baseview;

import com.zenvetia.meiyu.base.IBaseView;
import com.zenvetia.meiyu.modules.archive.vo.DelArchivesResponse;

public interface DelArchivesView extends IBaseView {

    void delArchivesCallBack(DelArchivesResponse response);

    void delArchivesError();
}
