/*
 * Callbacks for a book upload, passing back only the shared base response on success, or a bare
 * failure notice.
 */
package com.zenvetia.meiyu.modules.practice.view;

import com.zenvetia.meiyu.base.CallbackBaseResponse;
import com.zenvetia.meiyu.base.IBaseView;

public interface UoloadBookView extends IBaseView {
    void uploadBookCallback(CallbackBaseResponse uploadBookResponse);
    void uploadBookError();
}
