/*
 * Adds nothing to BaseResponse and serves as the type the JSON is parsed into.
 */
package com.zenvetia.meiyu.modules.personal.response;

import com.zenvetia.meiyu.base.BaseResponse;

public class ParentChangePasswordResponse extends BaseResponse{
}
