/*
 * Request body of fid, uid and markname; the constructor takes fid first, unlike the field
 * declaration order.
 */
package com.zenvetia.meiyu.modules.im.vo.request;

import com.zenvetia.meiyu.base.BaseRequest;

public class ModifyMarkRequest extends BaseRequest {
    public String markname;
    public int uid;
    public int fid;

    public ModifyMarkRequest(int fid, int uid, String markname) {
        this.fid = fid;
        this.uid = uid;
        this.markname = markname;
    }
}
