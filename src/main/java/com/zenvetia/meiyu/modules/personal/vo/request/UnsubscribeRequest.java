/*
 * Adds no fields, so the request carries only what BaseRequest defines.
 */
package com.zenvetia.meiyu.modules.personal.vo.request;

import com.zenvetia.meiyu.base.BaseRequest;

public class UnsubscribeRequest extends BaseRequest {
}
