/*
 * Response type for checking a Yzm code; it adds nothing to BaseResponse.
 */
package com.zenvetia.meiyu.modules.login.vo.response;

import com.zenvetia.meiyu.base.BaseResponse;

public class CheckYzmResponse  extends BaseResponse {

}
