package com.zenvetia.meiyu.modules.login.vo.response;

import com.zenvetia.meiyu.base.BaseResponse;

/**
 * The answer of binding a student number: only code and msg are read.
 */
public class CompatibleStudentNoResponse extends BaseResponse {
}
