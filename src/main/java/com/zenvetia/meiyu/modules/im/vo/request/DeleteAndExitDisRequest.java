/*
 * Request body pairing a discussion id with a uids string, both set once through the constructor.
 */
package com.zenvetia.meiyu.modules.im.vo.request;

import com.zenvetia.meiyu.base.BaseRequest;

public class DeleteAndExitDisRequest extends BaseRequest {
    public String uids;
    public int disc_id;

    public DeleteAndExitDisRequest(int disc_id, String uids) {
        this.disc_id = disc_id;
        this.uids = uids;
    }
}
