package com.zenvetia.meiyu.modules.login.vo.response;

import com.zenvetia.meiyu.base.BaseResponse;

/**
 * mobileSendMessage 的返回，由 LoginJsonUtils 解析：data 为服务器返回的文字。
 */
public class GetYzmResponse extends BaseResponse {
    public String data;
}
