/*
 * Request adding a comment to an evaluation through evaluation_id, content text, a type and a
 * to_id; fields are public and either constructor can fill them.
 */
package com.zenvetia.meiyu.modules.archive.vo;

import com.zenvetia.meiyu.base.BaseRequest;

public class AddCommentRequest extends BaseRequest {
    public int evaluation_id;
    public String content;
    public int type;
    public int to_id;

    public AddCommentRequest() {
    }

    public AddCommentRequest(int evaluation_id, String content, int type, int to_id) {
        this.evaluation_id = evaluation_id;
        this.content = content;
        this.type = type;
        this.to_id = to_id;
    }
}
