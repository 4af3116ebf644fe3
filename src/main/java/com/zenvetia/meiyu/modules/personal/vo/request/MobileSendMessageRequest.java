/*
 * Request for sending a message to a phone. The TYPE_ constants name values for type, but the
 * constructors accept any int without checking it.
 */
package com.zenvetia.meiyu.modules.personal.vo.request;

import com.zenvetia.meiyu.base.BaseRequest;

public class MobileSendMessageRequest extends BaseRequest {
    public static final int TYPE_STUDENT = 2;
    public static final int TYPE_BIND_PHONE = 4;
    public static final int TYPE_PARENT_REG = 5;
    public static final int TYPE_PARENT = 6;
    public String phone;
    public int type;

    public String code;
    /**
     * No constructor sets this, so it stays 0 unless assigned directly.
     */
    public int step;

    public MobileSendMessageRequest(){}

    /**
     * code stays null here; only the three-argument form fills it.
     */
    public MobileSendMessageRequest(String mobile, int type) {
        this.phone = mobile;
        this.type = type;
    }

    public MobileSendMessageRequest(String mobile, int type, String code) {
        this.phone = mobile;
        this.type = type;
        this.code = code;
    }
}
