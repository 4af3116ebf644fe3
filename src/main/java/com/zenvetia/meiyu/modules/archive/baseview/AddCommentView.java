/*
 * Callbacks for adding a comment: the response on success, and an error callback with no argument.
 */
package com.zenvetia.meiyu.modules.archive.baseview;

import com.zenvetia.meiyu.base.IBaseView;
import com.zenvetia.meiyu.modules.archive.vo.AddCommentResponse;

public interface AddCommentView extends IBaseView {
    void addCommentCallBack(AddCommentResponse response);
    void  addCommentCallBackError();
}
