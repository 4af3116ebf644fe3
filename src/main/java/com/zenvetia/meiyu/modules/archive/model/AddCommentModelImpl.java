/*
 * Submits an archive comment with the inherited post helper, sending the request object to the
 * archivesAddComment endpoint and passing the listener on.
 */
package com.zenvetia.meiyu.modules.archive.model;

import com.zenvetia.meiyu.base.BaseModel;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.common.net.URLs;
import com.zenvetia.meiyu.modules.archive.vo.AddCommentRequest;

public class AddCommentModelImpl extends BaseModel {
    public void addComment(AddCommentRequest request, TransactionListener listener) {
        post(URLs.archivesAddComment, request, listener);
    }

}
