/*
 * Request object adding sort, held as a String rather than a number.
 */
package com.zenvetia.meiyu.modules.pk.vo;

import com.zenvetia.meiyu.base.BaseRequest;

public class GetOptionRequest extends BaseRequest {
    public String sort;
}
