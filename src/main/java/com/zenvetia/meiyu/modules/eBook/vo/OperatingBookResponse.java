/*
 * Response for a textbook operation; it adds no fields to BaseResponse.
 */
package com.zenvetia.meiyu.modules.eBook.vo;

import com.zenvetia.meiyu.base.BaseResponse;

public class OperatingBookResponse extends BaseResponse {

}
