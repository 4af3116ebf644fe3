/*
 * Request body that selects one discussion by its int id, given at construction.
 */
package com.zenvetia.meiyu.modules.im.vo.request;

import com.zenvetia.meiyu.base.BaseRequest;

public class GetDiscussionDetailRequest extends BaseRequest {
    public int disc_id;

    public GetDiscussionDetailRequest(int disc_id) {
        this.disc_id = disc_id;
    }
}
