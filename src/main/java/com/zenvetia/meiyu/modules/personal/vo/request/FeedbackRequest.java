/*
 * Feedback request body. Its constructor maps each argument to a differently named field: type to
 * client, id to student_id, phoneModel to mobile_info and phoneVersion to version.
 */
package com.zenvetia.meiyu.modules.personal.vo.request;

import com.zenvetia.meiyu.base.BaseRequest;

public class FeedbackRequest extends BaseRequest {
    public int client;
    public String content;
    public int student_id;
    public String mobile_info;
    public String version;

    public FeedbackRequest(int type, String content, int id, String phoneModel, String phoneVersion) {
        this.client = type;
        this.content = content;
        this.student_id = id;
        this.mobile_info = phoneModel;
        this.version = phoneVersion;
    }

    public FeedbackRequest() {
    }
}
