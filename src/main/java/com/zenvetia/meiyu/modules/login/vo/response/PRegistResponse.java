/*
 * Response type for the PRegist request, adding no fields to CallbackBaseResponse.
 */
package com.zenvetia.meiyu.modules.login.vo.response;

import com.zenvetia.meiyu.base.CallbackBaseResponse;

public class PRegistResponse extends CallbackBaseResponse {
}
