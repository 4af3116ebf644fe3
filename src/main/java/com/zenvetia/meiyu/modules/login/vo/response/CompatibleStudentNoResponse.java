package com.zenvetia.meiyu.modules.login.vo.response;

import com.zenvetia.meiyu.base.BaseResponse;

/**
 * 绑定学号的返回：只读 code 和 msg。
 */
public class CompatibleStudentNoResponse extends BaseResponse {
}
