package com.zenvetia.meiyu.modules.personal.vo.response;

import com.zenvetia.meiyu.base.BaseResponse;

/**
 * description：注销返回
 * <br>
 */

public class UnsubscribeResponse extends BaseResponse {
}
