package com.zenvetia.meiyu.modules.login.vo.response;

import com.zenvetia.meiyu.base.BaseResponse;

/**
 * The answer of mobileSendMessage, read by LoginJsonUtils: data is the server's text.
 */
public class GetYzmResponse extends BaseResponse {
    public String data;
}
