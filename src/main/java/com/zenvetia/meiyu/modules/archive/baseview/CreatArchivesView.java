/*
 * Callbacks for creating an archive: success passes the shared base response, and failure passes
 * nothing.
 */
package com.zenvetia.meiyu.modules.archive.baseview;

import com.zenvetia.meiyu.base.CallbackBaseResponse;
import com.zenvetia.meiyu.base.IBaseView;

public interface CreatArchivesView extends IBaseView {
    void creatFailure();

    void creatSuccess(CallbackBaseResponse bean);
}
