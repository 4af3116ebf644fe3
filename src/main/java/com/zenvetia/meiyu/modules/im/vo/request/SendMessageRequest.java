/*
 * Request body of uid, fid, content and an untyped tag Object, all set once through the
 * constructor.
 */
package com.zenvetia.meiyu.modules.im.vo.request;

import com.zenvetia.meiyu.base.BaseRequest;

public class SendMessageRequest extends BaseRequest {
    public int uid;
    public int fid;
    public String content;
    public Object tag;

    public SendMessageRequest(int uid, int fid, String content,Object tag) {
        this.uid = uid;
        this.fid = fid;
        this.content = content;
        this.tag = tag;
    }


}
