/*
 * Request carrying only the id of the activity to fetch.
 */
package com.zenvetia.meiyu.modules.archive.vo;

import com.zenvetia.meiyu.base.BaseRequest;

public class GetActivityDetailRequest extends BaseRequest {
    public int id;
}
