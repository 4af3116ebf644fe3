/*
 * Request object adding invite_student_id and msg as Strings and gid as an integer.
 */
package com.zenvetia.meiyu.modules.pk.vo;

import com.zenvetia.meiyu.base.BaseRequest;

public class PostPKMessageRequest extends BaseRequest {
    public String invite_student_id;
    public int gid;
    public String msg;
}
