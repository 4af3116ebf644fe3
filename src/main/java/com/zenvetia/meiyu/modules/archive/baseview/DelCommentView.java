/*
 * Callbacks for deleting a comment: the delete response on success, or an error callback with no
 * argument.
 */
package com.zenvetia.meiyu.modules.archive.baseview;

import com.zenvetia.meiyu.base.IBaseView;
import com.zenvetia.meiyu.modules.archive.vo.DelCommentResponse;

public interface DelCommentView extends IBaseView {
    void delCommentCallBack(DelCommentResponse response);
    void delCommentCallBackError();
}
