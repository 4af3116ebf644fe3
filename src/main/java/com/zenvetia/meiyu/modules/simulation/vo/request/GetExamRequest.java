/*
 * Query parameters for the paper list request, all public ints.
 */
package com.zenvetia.meiyu.modules.simulation.vo.request;

import com.zenvetia.meiyu.base.BaseRequest;

public class GetExamRequest extends BaseRequest {
    public int grade;
    public int semester;
    public int difficult;
    public int stype;
    public int paper_range;
    /**
     * Sent as 2 unless a caller overwrites it.
     */
    public int type = 2;
}
