/*
 * Parameters for the paper detail request: a string instrument_type and an int paper_id.
 */
package com.zenvetia.meiyu.modules.simulation.vo.request;

import com.zenvetia.meiyu.base.BaseRequest;

public class GetExamResourceRequest extends BaseRequest {
    public String instrument_type;
    public int paper_id;
}
