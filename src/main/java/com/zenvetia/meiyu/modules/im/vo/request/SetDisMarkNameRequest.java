/*
 * Request body of disc_id, remark_uid and markname, passed to the constructor in that order and
 * stored as public fields.
 */
package com.zenvetia.meiyu.modules.im.vo.request;

import com.zenvetia.meiyu.base.BaseRequest;

public class SetDisMarkNameRequest extends BaseRequest {
    public int disc_id;
    public int remark_uid;
    public String markname;

    public SetDisMarkNameRequest(int disc_id, int remark_uid, String markname) {
        this.disc_id = disc_id;
        this.remark_uid = remark_uid;
        this.markname = markname;
    }
}
