/*
 * Adds nothing to CallbackBaseResponse, so only the inherited fields matter.
 */
package com.zenvetia.meiyu.modules.im.vo.response;

import com.zenvetia.meiyu.base.CallbackBaseResponse;

public class ModifyMarkResponse extends CallbackBaseResponse {
}
