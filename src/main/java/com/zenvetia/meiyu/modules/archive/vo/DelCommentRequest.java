/*
 * Request deleting one comment, identified by comment_id together with the evaluation_id of the
 * entry it belongs to.
 */
package com.zenvetia.meiyu.modules.archive.vo;

import com.zenvetia.meiyu.base.BaseRequest;

public class DelCommentRequest extends BaseRequest {
    public int evaluation_id;

    public int comment_id;

    public DelCommentRequest() {
    }

    public DelCommentRequest(int evaluation_id, int comment_id) {
        this.evaluation_id = evaluation_id;
        this.comment_id = comment_id;
    }
}
