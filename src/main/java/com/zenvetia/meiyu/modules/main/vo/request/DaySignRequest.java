/*
 * Adds no fields to BaseRequest, so the request carries only what BaseRequest defines.
 */
package com.zenvetia.meiyu.modules.main.vo.request;

import com.zenvetia.meiyu.base.BaseRequest;

public class DaySignRequest extends BaseRequest {

}
