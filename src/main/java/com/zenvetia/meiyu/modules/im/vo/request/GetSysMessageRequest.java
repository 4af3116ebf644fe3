/*
 * Adds no fields of its own, so its body is whatever BaseRequest defines.
 */
package com.zenvetia.meiyu.modules.im.vo.request;

import com.zenvetia.meiyu.base.BaseRequest;

public class GetSysMessageRequest extends BaseRequest {



}
