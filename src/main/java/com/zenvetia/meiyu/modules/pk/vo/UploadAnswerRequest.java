/*
 * Request object adding answer, sort and used_time, all three held as Strings.
 */
package com.zenvetia.meiyu.modules.pk.vo;

import com.zenvetia.meiyu.base.BaseRequest;

public class UploadAnswerRequest extends BaseRequest {
    public String answer;
    public String sort;
    public String used_time;
}
