/*
 * Discussion request body whose fields, including the int flags is_open and is_classroom, callers
 * set directly.
 */
package com.zenvetia.meiyu.modules.im.vo.request;

import com.zenvetia.meiyu.base.BaseRequest;

public class DiscussionRequest extends BaseRequest {
    public String uids;
    public String topic;
    public int is_open;
    public int is_classroom;
    public int disc_id;
}
